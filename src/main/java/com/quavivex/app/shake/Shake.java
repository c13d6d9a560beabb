package com.quavivex.app.shake;

import android.os.Parcel;

import com.quavivex.base.model.Entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/*********************************************************************
 * @Description 摇一摇的开关状态存数据库
 *********************************************************************/
@Table(name = "shake")
public class Shake extends Entity {
	private static final long serialVersionUID = 1L;

	@Column(name = "ID", isId = true, autoGen = true)
	private long id;
	@Column(name = "SHAKESTATE")
	private long shakeState;

	/**
	 * The two constants are candidate values for shakeState; setShakeState stores any long without
	 * checking it against them.
	 */
	public static final long STATE_ONE = (long) 0x31;
	public static final long STATE_ZERO = (long) 0x30;
	
	public Shake() {
		super();
	}
	
	public Shake(Parcel in) {
		state = in.readLong();
	}

	/**
	 * 获取摇一摇的开关状态
	 * 
	 * @return
	 */
	public long getShakeState() {
		return shakeState;
	}

	/**
	 * 设置摇一摇的开关状态
	 * 
	 * @param _shakeState
	 */
	public void setShakeState(long _shakeState) {
		this.shakeState = _shakeState;
	}
}
