/*
 * Holds one community owner's identity document, unit address, mobile number, community and
 * member, plus a collection of CommunityGroup items that is created on first use. The boolean
 * level is not stored on its own terms. It is a view over the STATE4 flag in the inherited state:
 * level true means STATE4 is absent, and false means it is present. Callers should change level
 * only through setLevel, so that the field and the state agree.
 */
package com.quavivex.app.CommunityOwner.model;

import com.quavivex.base.model.Entity;
import com.quavivex.community.Community;
import com.quavivex.community.Member;

import java.util.Collection;
import java.util.HashSet;

public class CommunityOwner extends Entity {
    private static final long serialVersionUID = 1l;

    /**
     * The card number and its type are separate strings, and neither setter checks them or checks
     * that they belong together.
     */
    private String cardID;
    private String cardIDType;

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardIDType() {
        return cardIDType;
    }

    public void setCardIDType(String cardIDType) {
        this.cardIDType = cardIDType;
    }

    public String getChamber() {
        return chamber;
    }

    public void setChamber(String chamber) {
        this.chamber = chamber;
    }

    /**
     * The address fields below mirror those on CommunityGroup, but no code here copies values
     * between the two.
     */
    private String building;

    /**
     * Acts only as a cache, because isLevel overwrites it from STATE4 on every call.
     */
    private boolean level;
    private String chamber;
    private String floor;
    private String room;
    private String mobile;
    //社区或组织
    private Community community;
    //所属用户
    private Member member;


    //待审核
    public static final long STATE2=2l;
    //拥有通讯录
    public static final long STATE4=4l;
    /**
     * Unlike STATE2, this constant is checked, added and removed by the level accessors below.
     */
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
     * Creates an empty HashSet when the field is null, so callers always get a collection they can
     * add to. After setCommunityGroupItems(null), the next call replaces the null with a fresh
     * empty set.
     */
    public Collection<CommunityGroup> getCommunityGroupItems() {
        if(communityGroupItems==null){
            communityGroupItems=new HashSet<>();
        }
        return communityGroupItems;
    }

    public void setCommunityGroupItems(Collection<CommunityGroup> communityGroupItems) {
        this.communityGroupItems = communityGroupItems;
    }

    /**
     * The declared type is Collection, so a list passed to the setter keeps list semantics,
     * including duplicate entries.
     */
    private Collection<CommunityGroup> communityGroupItems;

    /**
     * Derives the result from STATE4 instead of the stored field: with STATE4 set it returns
     * false, and without it it returns true. It writes that result back to level.
     */
    public boolean isLevel() {
        if(checkState(STATE4)) level=false;
        else level=true;

        return level;
    }

    /**
     * Keeps STATE4 as the opposite of level. setLevel(true) clears STATE4 if it is present, and
     * setLevel(false) adds it if it is absent. The checks guard each change so that repeated calls
     * change nothing more.
     */
    public void setLevel(boolean level) {
        if (level){
            //删除拥有通讯录的状态
            if(checkState(STATE4)) removeState(STATE4);
        }else{
            //加上拥有通讯录的状态
            if(!checkState(STATE4)) addState(STATE4);
        }
        this.level = level;
    }



}
