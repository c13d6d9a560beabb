/*
 * User entity that holds a name, a phone number, an image url, and its company, organization and
 * position. Two users are equal when their ids print as the same text, and hashCode follows the
 * same rule. Sets such as the member set in ProjectUserListParameter therefore drop users that
 * share an id. For parcel transfer the whole object is written as one Serializable, and CREATOR
 * reads it back the same way.
 */
package com.quavivex.mine.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivex.app.company.model.Company;
import com.quavivex.base.model.Entity;

/**
 * 用户：所在公司、部门与职务
 */
public class User extends Entity implements Parcelable {

	private static final long serialVersionUID = 1L;

	private String realName;
	private String phone;
	private String imageUrl;
	private Company company;
	private Entity organization;
	private Entity position;

	/**
	 * Takes the id as text, as UserInfo keeps it, and parses it with Long.valueOf, which throws
	 * NumberFormatException on null or non-numeric text.
	 */
	public void setId(String id) {
		setId(Long.valueOf(id));
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPhone() {
		return phone;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Company getCompany() {
		return company;
	}

	public Entity getOrganization() {
		return organization;
	}

	public Entity getPosition() {
		return position;
	}

	@Override
	public boolean equals(Object o) {
		// Ids are compared through String.valueOf, so two users with no id both give "null" and
		// count as equal.
		return o instanceof User && String.valueOf(getId()).equals(String.valueOf(((User) o).getId()));
	}

	@Override
	public int hashCode() {
		return String.valueOf(getId()).hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeSerializable serializes every field, so each field type, such as Company, must be
		// serializable too, or writing fails at run time.
		dest.writeSerializable(this);
	}

	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		@Override
		public User createFromParcel(Parcel in) {
			return (User) in.readSerializable();
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};
}
