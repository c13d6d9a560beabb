/*
 * Feeds an expandable list with one group per WorkSetting in gData and one child row per distinct
 * creator in the parallel list iData, where index i of both lists describes the same group. Group
 * rows show the setting name and the count from getChildrenCount. For each child row, getChildView
 * rebuilds childList for every group. It merges each creator's punches into one AttendanceTool
 * holding come and back times plus in-range labels, then reads the entry it needs. getChild walks
 * creators in the same first-appearance order, so both agree on which person a child position
 * means.
 */
package com.quavivex.app.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quavivex.app.attendance.model.Attendance;
import com.quavivex.app.attendance.model.AttendanceTool;
import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.community.R;

import java.util.ArrayList;

public class DailyAttendanceAdpter extends BaseExpandableListAdapter {
	private ArrayList<WorkSetting> gData;// 外层数据源 -工作组
	private ArrayList<ArrayList<Attendance>> iData;// 内层数据源 -考勤数据
	private Context mContext;
	/**
	 * Scratch result of getChildView: indexed first like gData, then by the order in which
	 * creators first appear, and refilled on each child view build.
	 */
	private ArrayList<ArrayList<AttendanceTool>> childList;

	/**
	 * Keeps the given lists by reference, so later changes to them show up the next time views are
	 * built.
	 */
	public DailyAttendanceAdpter(ArrayList<WorkSetting> gData, ArrayList<ArrayList<Attendance>> iData, Context mContext) {
		this.gData = gData;
		this.iData = iData;
		this.mContext = mContext;
		childList = new ArrayList<ArrayList<AttendanceTool>>();
	}

	@Override
	public int getGroupCount() {

		return gData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// One child per person (creator) in the group, as getChildView builds them.
		ArrayList<String> creators = new ArrayList<String>();
		// First appearance decides order and count; for example, creators A, B, A give two
		// children, A then B.
		for (Attendance a : iData.get(groupPosition)) {
			if (!creators.contains(a.getCreator())) {
				creators.add(a.getCreator());
			}
		}
		return creators.size();
	}

	@Override
	public WorkSetting getGroup(int groupPosition) {

		return gData.get(groupPosition);
	}

	@Override
	public Attendance getChild(int groupPosition, int childPosition) {
		ArrayList<String> creators = new ArrayList<String>();
		for (Attendance a : iData.get(groupPosition)) {
			if (!creators.contains(a.getCreator())) {
				// The record is returned when childPosition equals the number of creators already
				// seen. With creators A, B, A and childPosition 1, the second record (B) is
				// returned; positions past the last distinct creator give null.
				if (creators.size() == childPosition) {
					return a;
				}
				creators.add(a.getCreator());
			}
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {

		// Ids are just positions, and hasStableIds reports false, so the list does not rely on
		// them surviving data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolderGroup groupHolder;// 複用ViewHolderGroup
		// A recycled row already carries its holder in its tag, so views are looked up only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_app_attendance_daily_group, parent, false);
			groupHolder = new ViewHolderGroup();
			// 工作组名称
			groupHolder.tvWorkSetting = (TextView) convertView.findViewById(R.id.tvWorkSetting);
			// 考勤人数
			groupHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (ViewHolderGroup) convertView.getTag();
		}

		// 工作组名称
		groupHolder.tvWorkSetting.setText(gData.get(groupPosition).getName());
		// When iData is not empty it must have an entry for every group position, because it is
		// indexed with groupPosition directly.
		if (!iData.isEmpty()) {
			// Prints the raw record count of the group, which can exceed the person count shown
			// next to it.
			System.out.println(iData.get(groupPosition).size());
			// 考勤人数（内层数据源的长度）
			groupHolder.tvCount.setText("(" + getChildrenCount(groupPosition) + "人)");
		} else {
			groupHolder.tvCount.setText("( 0  人)");
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderItem itemHolder;// 複用ViewHolderItem
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_app_attendance_daily_item, parent, false);
			itemHolder = new ViewHolderItem();
			itemHolder.tvName1 = (TextView) convertView.findViewById(R.id.tvName1);
			itemHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
			itemHolder.tvComeTime = (TextView) convertView.findViewById(R.id.tvComeTime);
			itemHolder.tvComeRange = (TextView) convertView.findViewById(R.id.tvComeRange);
			itemHolder.tvBackTime = (TextView) convertView.findViewById(R.id.tvBackTime);
			itemHolder.tvBackRange = (TextView) convertView.findViewById(R.id.tvBackRange);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ViewHolderItem) convertView.getTag();
		}

		// 去除无用重复数据

		childList.clear();
		// 循环集合
		for (int i = 0; i < gData.size(); i++) {
			// 新建数组集合存放去除重复之后的数据
			ArrayList<AttendanceTool> atl = new ArrayList<AttendanceTool>();
			// Creators already merged for this group; when j later reaches another record of the
			// same person it is skipped, because the k loop has already folded that record in.
			ArrayList<String> check = new ArrayList<String>();
			// 循环集合中的子集合
			for (int j = 0; j < iData.get(i).size(); j++) {
				// Only later records are merged, so when one person has two punches of the same
				// type, the later one's time and range overwrite the earlier ones. For example, a
				// come-in at j=0 and another at k=2 leave the k=2 time.
				int k = j + 1;
				// 新建自定义类存放查询之后的数据
				AttendanceTool at = new AttendanceTool();
				if(!check.contains(iData.get(i).get(j).getCreator())) {
					// 得到考勤人
					at.setName(iData.get(i).get(j).getUser().getRealName());
					// 当前数据的上下班打卡时间和范围
					if (iData.get(i).get(j).getType().equals("上班打卡")) {
						at.setComeTime(iData.get(i).get(j).getCreateTime());
						// Strict comparison in the second check, so with range 100 and distance 100
						// the come-in stays "(范围内)".
						if (gData.get(i).getRange() >= iData.get(i).get(j).getDistance()) {
							at.setComeRange("(范围内)");
						}
						if (gData.get(i).getRange() < iData.get(i).get(j).getDistance()) {
							at.setComeRange("(超出范围)");
						}
					} else {
						// Any type other than "上班打卡" is treated as a back punch.
						at.setBackTime(iData.get(i).get(j).getCreateTime());
						if (gData.get(i).getRange() >= iData.get(i).get(j).getDistance()) {
							at.setBackRange("(范围内)");
						}
						if (gData.get(i).getRange() < iData.get(i).get(j).getDistance()) {
							at.setBackRange("(超出范围)");
						}
					}
					// Looks through later records of the same group for matches on creator and work
					// setting id.
					for (; k < iData.get(i).size(); k++) {
						// 得到打卡人员、考勤组都相同的打卡数据
						if (iData.get(i).get(j).getCreator().equals(iData.get(i).get(k).getCreator()) && iData.get(i).get(j).getWorkSetting().getId() == iData.get(i).get(k).getWorkSetting().getId()) {
							// 得到上下班打卡时间
							if (iData.get(i).get(k).getType().equals("上班打卡")) {
								at.setComeTime(iData.get(i).get(k).getCreateTime());
								if (gData.get(i).getRange() >= iData.get(i).get(k).getDistance()) {
									at.setComeRange("(范围内)");
								}
								if (gData.get(i).getRange() < iData.get(i).get(k).getDistance()) {
									at.setComeRange("(超出范围)");
								}
							} else {
								at.setBackTime(iData.get(i).get(k).getCreateTime());
								if (gData.get(i).getRange() >= iData.get(i).get(k).getDistance()) {
									at.setBackRange("(范围内)");
								}
								if (gData.get(i).getRange() < iData.get(i).get(k).getDistance()) {
									at.setBackRange("(超出范围)");
								}
							}
						}
					}
					// One tool per distinct creator, holding whatever come and back data the merge
					// found; a missing side stays null.
					atl.add(at);
					check.add(iData.get(i).get(j).getCreator());
				}
			}
			// A list is added even when the group has no records, which keeps childList positions
			// equal to group positions.
			childList.add(atl);
			System.out.println(childList.size());
		}
		// name1 stays null for names with no characters or more than four characters, since the
		// switch matches only lengths 1 to 4.
		String name1 = null;
		// The name is the user's real name copied from the creator's first record in the group.
		switch (childList.get(groupPosition).get(childPosition).getName().length()) {
		case 1:
			name1 = childList.get(groupPosition).get(childPosition).getName();
			break;
		case 2:
			name1 = childList.get(groupPosition).get(childPosition).getName();
			break;
		case 3:
			name1 = childList.get(groupPosition).get(childPosition).getName();
			break;
		case 4:
			// Four-character names keep the last two; "ABCD" gives "CD". Control then runs into
			// default, which only breaks, so the value stands.
			name1 = childList.get(groupPosition).get(childPosition).getName()
					.substring(childList.get(groupPosition).get(childPosition).getName().length() - 2);
		default:
			break;
		}
		// 用户名为四个字时取后两位
		itemHolder.tvName1.setText(name1);
		// 得到用户名
		itemHolder.tvName2.setText(childList.get(groupPosition).get(childPosition).getName());
		// 得到上下班打卡时间
		if (childList.get(groupPosition).get(childPosition).getComeTime()!=null) {
			itemHolder.tvComeTime.setText(childList.get(groupPosition).get(childPosition).getComeTime());
		} else {
			// A null time means that punch type never appeared for this person in the group.
			itemHolder.tvComeTime.setText("--:--");
		}
		if (childList.get(groupPosition).get(childPosition).getBackTime()!=null) {
			itemHolder.tvBackTime.setText(childList.get(groupPosition).get(childPosition).getBackTime());
		} else {
			itemHolder.tvBackTime.setText("--:--");
		}
		// 上下班范围
		if (childList.get(groupPosition).get(childPosition).getComeRange()!=null) {
			itemHolder.tvComeRange.setText(childList.get(groupPosition).get(childPosition).getComeRange());
		} else {
			// A null range has the same cause as a missing time, so it gets the no-action label
			// instead.
			itemHolder.tvComeRange.setText("(未执行操作)");
		}
		if (childList.get(groupPosition).get(childPosition).getBackRange()!=null) {
			itemHolder.tvBackRange.setText(childList.get(groupPosition).get(childPosition).getBackRange());
		} else {
			itemHolder.tvBackRange.setText("(未执行操作)");
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Returning true lets child clicks reach the list's click listeners.
		return true;
	}

	/**
	 * Stored in the row's tag so recycled group rows skip findViewById.
	 */
	private static class ViewHolderGroup {
		private TextView tvWorkSetting;
		private TextView tvCount;
	}

	/**
	 * Stored in the row's tag by getChildView and read back when a row is recycled.
	 */
	private static class ViewHolderItem {
		private TextView tvName1;
		private TextView tvName2;
		private TextView tvComeTime;
		private TextView tvComeRange;
		private TextView tvBackTime;
		private TextView tvBackRange;
	}

}
