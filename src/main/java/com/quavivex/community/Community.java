package com.quavivex.community;

import com.quavivex.base.model.Entity;
import com.quavivex.common.utils.Sha1Util;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

/**
 * 社区实体类
 *
 */
public class Community extends Entity{

    /**
     * Each flag has its own distinct power of two. registe 1, control 2, luckDraw 4, autoOpen 8,
     * reservation 16, lineOrder 32, qrcode 64. Note that luckDraw and autoOpen do not follow field
     * order.
     */
    public static final long STATE1 = 1L;
    public static final long STATE2 = 2L;
    public static final long STATE4 = 4L;
    public static final long STATE8 = 8L;
    public static final long STATE16 = 16L;
    public static final long STATE32 = 32L;
    public static final long STATE64 = 64L;
    private static final long serialVersionUID = 1L;
    
	private String provice;
	private String city;
	private String area;
	private String address;
	private String tel;
	private String contantMan;
	private String property;
	private String propertySource;
	private String eCommunityId;
	private String developer;
	private String supportingLife;
	private String description;
	private String type;
	private String key;
	private String key1;
	private String registerStr;
	private Date contractTime;
	private Date firstOwnerTime;
	private Date firstRoomTime;
	private int buildingCount;
	private int roomCount;
	private int ownerCount;
	private int parkingCount;
    /**
     * These booleans only cache the state flags. Every isX() overwrites its field from checkState
     * before returning, so the state is the value that counts.
     */
    private boolean registe;
    private boolean control;
    /**
     * This initializer does not make isAutoOpen() true. That getter reads STATE8, so a new
     * instance reports false until setAutoOpen(true) or the STATE8 flag is set.
     */
    private boolean autoOpen = true;
    private boolean luckDraw;
    private boolean reservation;
    private boolean lineOrder;
    private boolean qrcode;
	private String pCommunityId;
    private String communityTemplate;

	private Collection<Building> buildings;
	//对应的单位
	private Business business;
	private Collection<Business> businessList;
	
	public static String COMMUNITY_TEMPLATE0 = "默认";
	public static String COMMUNITY_TEMPLATE1 = "模版1";
	public static String COMMUNITY_TEMPLATE2 = "模版2";
	public static String COMMUNITY_TEMPLATE3 = "模版3";
	
	/**
	 * Created on first access, so this getter never returns null. After setBuildings(null), the
	 * next call replaces null with a new empty HashSet. Duplicates are dropped according to
	 * Building.equals/hashCode.
	 */
	public Collection<Building> getBuildings() {
		if(buildings==null){
			buildings = new HashSet<Building>();
		}
		return buildings;
	}
	public void setBuildings(Collection<Building> buildings) {
		this.buildings = buildings;
	}	
	/**
	 * Goes through the getter, so adding works even when no collection has been set yet.
	 */
	public void addBuliding(Building building){
		getBuildings().add(building);
	}
	public void addBusiness(Business business){
		getBusinessList().add(business);
	}
	
	/**
	 * @return the businessList
	 */
	public Collection<Business> getBusinessList() {
		// Created on first access, the same way as buildings, so addBusiness never meets a null
		// collection.
		if(businessList==null){
			businessList = new HashSet<Business>();
		}
		return businessList;
	}
	/**
	 * @param businessList the businessList to set
	 */
	public void setBusinessList(Collection<Business> businessList) {
		this.businessList = businessList;
	}
	/**
	 * @return the business
	 */
	public Business getBusiness() {
		return business;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @return the tel
	 */
	public String getTel() {
		return tel;
	}
	/**
	 * @return the contantMan
	 */
	public String getContantMan() {
		return contantMan;
	}
	/**
	 * @return the property
	 */
	public String getProperty() {
		return property;
	}
	/**
	 * @param business the business to set
	 */
	public void setBusiness(Business business) {
		this.business = business;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param tel the tel to set
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}
	/**
	 * @param contantMan the contantMan to set
	 */
	public void setContantMan(String contantMan) {
		this.contantMan = contantMan;
	}
	/**
	 * @param property the property to set
	 */
	public void setProperty(String property) {
		this.property = property;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @return the eCommunityId
	 */
	public String geteCommunityId() {
		return eCommunityId;
	}
	/**
	 * @param eCommunityId the eCommunityId to set
	 */
	public void seteCommunityId(String eCommunityId) {
		this.eCommunityId = eCommunityId;
	}
	/**
	 * @return the provice
	 */
	public String getProvice() {
		return provice;
	}
	/**
	 * @param provice the provice to set
	 */
	public void setProvice(String provice) {
		this.provice = provice;
	}
	/**
	 * @return the area
	 */
	public String getArea() {
		return area;
	}
	/**
	 * @param area the area to set
	 */
	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * @return the registe
	 */
	public boolean isRegiste() {
		if(checkState(STATE1)){
			registe = true;
		}else{
			registe = false;
		}
		return registe;
	}
	/**
	 * @param registe the registe to set
	 */
	public void setRegiste(boolean registe) {
		// Adds or removes STATE1 only when the flag actually changes, so calling this again with
		// the same value leaves the state untouched.
		if(registe){
			if(!checkState(STATE1)){
				addState(STATE1);
			}
		}else{
			if(checkState(STATE1)){
				removeState(STATE1);
			}
		}
		this.registe = registe;
	}
	/**
	 * @return the control
	 */
	public boolean isControl() {
		if(checkState(STATE2)){
			control = true;
		}else{
			control = false;
		}
		return control;
	}
	/**
	 * @param control the control to set
	 */
	public void setControl(boolean control) {
		if(control){
			if(!checkState(STATE2)){
				addState(STATE2);
			}
		}else{
			if(checkState(STATE2)){
				removeState(STATE2);
			}
		}
		this.control = control;
	}
	
	/**
	 * @return the autoOpen
	 */
	public boolean isAutoOpen() {
		// autoOpen is backed by STATE8, not by the next constant after control.
		if(checkState(STATE8)){
			autoOpen = true;
		}else{
			autoOpen = false;
		}
		return autoOpen;
	}
	/**
	 * @param autoOpen the autoOpen to set
	 */
	public void setAutoOpen(boolean autoOpen) {
		if(autoOpen){
			if(!checkState(STATE8)){
				addState(STATE8);
			}
		}else{
			if(checkState(STATE8)){
				removeState(STATE8);
			}
		}
		this.autoOpen = autoOpen;
	}
	/**
	 * @return the luckDraw
	 */
	public boolean isLuckDraw() {
		// luckDraw is backed by STATE4.
		if(checkState(STATE4)){
			luckDraw = true;
		}else{
			luckDraw = false;
		}
		return luckDraw;
	}
	/**
	 * @param luckDraw the luckDraw to set
	 */
	public void setLuckDraw(boolean luckDraw) {
		if(luckDraw){
			if(!checkState(STATE4)){
				addState(STATE4);
			}
		}else{
			if(checkState(STATE4)){
				removeState(STATE4);
			}
		}
		this.luckDraw = luckDraw;
	}
	/**
	 * @return the propertySource
	 */
	public String getPropertySource() {
		return propertySource;
	}
	/**
	 * @param propertySource the propertySource to set
	 */
	public void setPropertySource(String propertySource) {
		this.propertySource = propertySource;
	}
	/**
	 * @return the contractTime
	 */
	public Date getContractTime() {
		return contractTime;
	}
	/**
	 * @param contractTime the contractTime to set
	 */
	public void setContractTime(Date contractTime) {
		this.contractTime = contractTime;
	}
	/**
	 * @return the firstRoomTime
	 */
	public Date getFirstRoomTime() {
		return firstRoomTime;
	}
	/**
	 * @param firstRoomTime the firstRoomTime to set
	 */
	public void setFirstRoomTime(Date firstRoomTime) {
		this.firstRoomTime = firstRoomTime;
	}
	/**
	 * @return the firstOwnerTime
	 */
	public Date getFirstOwnerTime() {
		return firstOwnerTime;
	}
	/**
	 * @param firstOwnerTime the firstOwnerTime to set
	 */
	public void setFirstOwnerTime(Date firstOwnerTime) {
		this.firstOwnerTime = firstOwnerTime;
	}
	/**
	 * @return the buildingCount
	 */
	public int getBuildingCount() {
		return buildingCount;
	}
	/**
	 * @param buildingCount the buildingCount to set
	 */
	public void setBuildingCount(int buildingCount) {
		this.buildingCount = buildingCount;
	}
	/**
	 * @return the roomCount
	 */
	public int getRoomCount() {
		return roomCount;
	}
	/**
	 * @param roomCount the roomCount to set
	 */
	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
	}
	/**
	 * @return the ownerCount
	 */
	public int getOwnerCount() {
		return ownerCount;
	}
	/**
	 * @param ownerCount the ownerCount to set
	 */
	public void setOwnerCount(int ownerCount) {
		this.ownerCount = ownerCount;
	}
	/**
	 * @return the parkingCount
	 */
	public int getParkingCount() {
		return parkingCount;
	}
	/**
	 * @param parkingCount the parkingCount to set
	 */
	public void setParkingCount(int parkingCount) {
		this.parkingCount = parkingCount;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the supportingLife
	 */
	public String getSupportingLife() {
		return supportingLife;
	}
	/**
	 * @param supportingLife the supportingLife to set
	 */
	public void setSupportingLife(String supportingLife) {
		this.supportingLife = supportingLife;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the developer
	 */
	public String getDeveloper() {
		return developer;
	}
	/**
	 * @param developer the developer to set
	 */
	public void setDeveloper(String developer) {
		this.developer = developer;
	}
	/**
	 * @return the registerStr
	 */
	public String getRegisterStr() {
		// Always derived from STATE1 through isRegiste(): "是" when set, "否" otherwise. The cached
		// field is overwritten on every call, so a value passed to setRegisterStr is never
		// returned.
		String registerTemp = null;
		if(isRegiste()){
			registerTemp = "是";
			this.registerStr = "是";
		}else{
			registerTemp = "否";
			this.registerStr = "否";
		}
		return registerTemp;
	}
	/**
	 * @param registerStr the registerStr to set
	 */
	public void setRegisterStr(String registerStr) {
		this.registerStr = registerStr;
	}
	
	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}
	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * Returns the first 5 characters of Sha1Util.getSha1(key + item). A null item gives null. A
	 * null key is concatenated as the text "null". If getSha1 throws, the result is null and the
	 * stack trace is printed.
	 */
	public String getCKey(String item){
		String ckey = null;
		if(item!=null){
			try {
				ckey = Sha1Util.getSha1(this.getKey()+item);
				ckey = ckey.substring(0, 5);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ckey;
	}
	
	/**
	 * Same as getCKey, but the hash is built from key1 instead of key.
	 */
	public String getCKey1(String item){
        String ckey = null;
        if(item!=null){
            try {
                ckey = Sha1Util.getSha1(this.getKey1()+item);
                ckey = ckey.substring(0, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ckey;
    }
	
	
    /**
     * @return the communityTemplate
     */
    public String getCommunityTemplate() {
        return communityTemplate;
    }
    /**
     * @param communityTemplate the communityTemplate to set
     */
    public void setCommunityTemplate(String communityTemplate) {
        this.communityTemplate = communityTemplate;
    }
    
    /**
     * @return the key1
     */
    public String getKey1() {
        return key1;
    }
    /**
     * @param key1 the key1 to set
     */
    public void setKey1(String key1) {
        this.key1 = key1;
    }
	public String getpCommunityId() {
		return pCommunityId;
	}
	public void setpCommunityId(String pCommunityId) {
		this.pCommunityId = pCommunityId;
	}
	/**
	 * @return the reservation
	 */
	public boolean isReservation() {
		// reservation is backed by STATE16. The getter and setter follow the same pattern as
		// registe.
		if(checkState(STATE16)){
			reservation = true;
		}else{
			reservation = false;
		}
		return reservation;
	}
	/**
	 * @param reservation the reservation to set
	 */
	public void setReservation(boolean reservation) {
		if(reservation){
			if(!checkState(STATE16)){
				addState(STATE16);
			}
		}else{
			if(checkState(STATE16)){
				removeState(STATE16);
			}
		}
		this.reservation = reservation;
	}
	/**
	 * @return the lineOrder
	 */
	public boolean isLineOrder() {
		if(checkState(STATE32)){
			lineOrder = true;
		}else{
			lineOrder = false;
		}
		return lineOrder;
	}
	/**
	 * @param lineOrder the lineOrder to set
	 */
	public void setLineOrder(boolean lineOrder) {
		if(lineOrder){
			if(!checkState(STATE32)){
				addState(STATE32);
			}
		}else{
			if(checkState(STATE32)){
				removeState(STATE32);
			}
		}
		this.lineOrder = lineOrder;
	}
	/**
	 * @return the qrcode
	 */
	public boolean isQrcode() {
		// qrcode is backed by STATE64, the highest flag defined here.
		if(checkState(STATE64)){
			qrcode = true;
		}else{
			qrcode = false;
		}
		return qrcode;
	}
	/**
	 * @param qrcode the qrcode to set
	 */
	public void setQrcode(boolean qrcode) {
		if(qrcode){
			if(!checkState(STATE64)){
				addState(STATE64);
			}
		}else{
			if(checkState(STATE64)){
				removeState(STATE64);
			}
		}
		this.qrcode = qrcode;
	}
}
