/*
 * A plain data holder that ties one dwelling unit (building, chamber, floor, room) and a mobile
 * number to a community, a member, a community owner and a member card. STATE1 and STATE2 are the
 * state values this type defines.
 */
package com.quavivex.app.CommunityOwner.model;

import com.quavivex.app.MemberCard.model.MemberCard;
import com.quavivex.base.model.Entity;
import com.quavivex.community.Community;
import com.quavivex.community.Member;

public class CommunityGroup extends Entity {
    private static final long serialVersionUID = 1l;

    /**
     * The address parts are kept as free strings, and the setters store whatever they are given
     * without checking or trimming it, so null and empty values pass through unchanged.
     */
    private String building;
    private String chamber;
    private String floor;
    private String room;
    private String mobile;
    //社区或组织
    private Community community;
    //所属用户
    private Member member;
    //社区业主
    private CommunityOwner communityOwner;
    //业主卡
    private MemberCard memberCard;
    //待审核
    public static final long STATE1=1l;
    //已审核
    public static final long STATE2=2l;

    public String getChamber() {
        return chamber;
    }

    public void setChamber(String chamber) {
        this.chamber = chamber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFloor() {
        return floor;
    }

    public String getRoom() {
        return room;
    }

    public Member getMember() {
        return member;
    }

    public Community getCommunity() {
        return community;
    }



    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }


    public void setRoom(String room) {
        this.room = room;
    }

    public void setMember(Member member) {
        this.member = member;
    }


    public void setCommunity(Community community) {
        this.community = community;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    /**
     * Returns whatever card was last set, or null if no card was ever set.
     */
    public MemberCard getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(MemberCard memberCard) {
        this.memberCard = memberCard;
    }

    public CommunityOwner getCommunityOwner() {
        return communityOwner;
    }

    public void setCommunityOwner(CommunityOwner communityOwner) {
        this.communityOwner = communityOwner;
    }
}
