/*
 * A member card record; it adds no fields of its own and takes all its state from Entity.
 */
package com.quavivex.app.MemberCard.model;

import com.quavivex.base.model.Entity;

/**
 * 会员卡
 */
public class MemberCard extends Entity {

	private static final long serialVersionUID = 1L;
}
