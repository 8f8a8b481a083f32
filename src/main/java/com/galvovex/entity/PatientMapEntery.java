/*
 * Holds one patient's hospital and personal record as a flat Serializable bean: identifiers,
 * contact details, admission and discharge dates, bed, department, amounts and several address
 * groups, all kept as String. Nothing is computed or checked here; each get/set pair only reads or
 * replaces one field, so every value comes and goes as raw text, and a field never set stays null.
 * Related fields, such as an ID and its description or the three amount fields, are stored
 * independently, and this class does nothing to keep them consistent.
 */
package com.galvovex.entity;

import java.io.Serializable;

/**
 * 就诊人实体类信息集合
 * 
 */
public class PatientMapEntery implements Serializable {

	/**
	 * Fixed at 1, so streams written before fields are added still deserialize, with the new
	 * fields left null; removing or renaming a field instead drops its stored value without any
	 * error.
	 */
	private static final long serialVersionUID = 1L;
	/** 院内编号 */
	private String HISInPatientID;
	/**
	 * Stored separately from HISInPatientID; nothing in this class links the two values or checks
	 * that either is present.
	 */
	private String IPSeqNO;
	/** 姓名 */
	private String userName;
	/** 性别 */
	private String	Sex;
	/** 身份证号 */
	private String userIdCard;
	/** 出生日期 */
	private String userBirthday;
	/** 联系电话 */
	private String connect_phone;
	/** 联系人 */
	private String ContactPerson;
	/**
	 * Kept apart from connect_phone; no getter falls back from one phone field to the other when
	 * one is null.
	 */
	private String CompanyPhone;
	/** 入院日期 */
	private String InTime;
	
	/** 出院日期 */
	private String OutTime;
	/** 住院天数 */
	private String InDays;
	/** 出院医嘱 */
	private String DisChargeOrderDesc;
	/**
	 * Held as free text rather than a boolean or enum, so callers compare against whatever strings
	 * the data source uses.
	 */
	private String IPFlag;
	/** 病床号 */
	private String SickBed;
	/**
	 * Lower-camel fields such as this one, userName, userIdCard, userBirthday, connect_phone,
	 * prepayAmt and amt share their setter parameter's exact name, so their setters must assign
	 * through this. or the field would never change.
	 */
	private String deptName;
	/** 总金额 */
	private String Amout;
	/** 已交金额 */
	private String prepayAmt;
	/**
	 * Third money value beside Amout and prepayAmt; all three are strings and no arithmetic links
	 * them here, so any balance has to be parsed and derived by the caller.
	 */
	private String amt;
	/** 药房窗口 */
	private String	PharmacyWindow;
	/** 公司名称 */
	private String CompanyName;
	/**
	 * A String, not a boolean, so its content is whatever text was supplied; a null here means
	 * only that it was never set.
	 */
	private String Settled;
	/**
	 * ProfessioinID, NationalityID and RaceID each pair with professionDesc, nationalityDesc and
	 * raceDesc below; no method fills a description from its ID, so each half of a pair is set on
	 * its own.
	 */
	private String ProfessioinID;
	private String NationalityID; 
	private String RaceID;
	private String NewNativePlaceProvince;
	private String NewNativePlaceCity;
	
	
	/**
	 * Like ContactRelationshipFlag, a flag kept as a String with no set of allowed values
	 * enforced.
	 */
	private String MarriageFlag;
	/**
	 * The current-address group splits into province, city, town, street, a full NewCurrentAddress
	 * string and a standard number; no setter builds the full string from its parts, so the parts
	 * and the whole can disagree.
	 */
	private String NewCurrentAddressProvince;
	private String NewCurrentAddressCity;
	private String NewCurrentAddressTown;
	private String NewCurrentAddressStreet;
	private String NewCurrentAddress;
	
	private String NewCurrentAddressStandardNo;
	/**
	 * The NewBronAddress group has province, city and town only, with no street or full-text
	 * field, unlike the current-address group.
	 */
	private String NewBronAddressProvince;
	private String NewBronAddressCity;
	private String NewBronAddressTown;
	private String ContactAddress;
	private String ContactRelationshipFlag;
	/**
	 * The NewHRAddress group holds a full string plus province, city and town parts, each set
	 * independently like the other address groups.
	 */
	private String NewHRAddress;
	private String NewHRAddressTown;
	private String NewHRAddressProvince;
	private String NewHRAddressCity;
	
	private String CompanyAddress;
	
	private String raceDesc;
	private String nationalityDesc;
	private String professionDesc;
	
	
	/**
	 * Setters for capitalized fields assign without this. because each parameter is lower-cased
	 * and so does not shadow its field; giving a parameter the field's exact name would make the
	 * line a self-assignment that leaves the field unchanged.
	 */
	public String getNewHRAddress() {
		return NewHRAddress;
	}
	public void setNewHRAddress(String newHRAddress) {
		NewHRAddress = newHRAddress;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getMarriageFlag() {
		return MarriageFlag;
	}
	public void setMarriageFlag(String marriageFlag) {
		MarriageFlag = marriageFlag;
	}
	public String getNewNativePlaceCity() {
		return NewNativePlaceCity;
	}
	public void setNewNativePlaceCity(String newNativePlaceCity) {
		NewNativePlaceCity = newNativePlaceCity;
	}
	public String getContactAddress() {
		return ContactAddress;
	}
	public void setContactAddress(String contactAddress) {
		ContactAddress = contactAddress;
	}
	public String getCompanyAddress() {
		return CompanyAddress;
	}
	public void setCompanyAddress(String companyAddress) {
		CompanyAddress = companyAddress;
	}
	public String getNewHRAddressTown() {
		return NewHRAddressTown;
	}
	public void setNewHRAddressTown(String newHRAddressTown) {
		NewHRAddressTown = newHRAddressTown;
	}
	public String getNewCurrentAddressStandardNo() {
		return NewCurrentAddressStandardNo;
	}
	public void setNewCurrentAddressStandardNo(String newCurrentAddressStandardNo) {
		NewCurrentAddressStandardNo = newCurrentAddressStandardNo;
	}
	public String getRaceID() {
		return RaceID;
	}
	public void setRaceID(String raceID) {
		RaceID = raceID;
	}
	public String getUserBirthday() {
		return userBirthday;
	}
	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}
	public String getContactRelationshipFlag() {
		return ContactRelationshipFlag;
	}
	public void setContactRelationshipFlag(String contactRelationshipFlag) {
		ContactRelationshipFlag = contactRelationshipFlag;
	}
	public String getCompanyPhone() {
		return CompanyPhone;
	}
	public void setCompanyPhone(String companyPhone) {
		CompanyPhone = companyPhone;
	}
	/**
	 * Accessor names keep the field spellings as they stand, such as getIPFlag, getConnect_phone,
	 * getAmout and getProfessioinID, so renaming a field's accessor changes the method every
	 * caller uses.
	 */
	public String getIPFlag() {
		return IPFlag;
	}
	public void setIPFlag(String iPFlag) {
		IPFlag = iPFlag;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getNewHRAddressProvince() {
		return NewHRAddressProvince;
	}
	public void setNewHRAddressProvince(String newHRAddressProvince) {
		NewHRAddressProvince = newHRAddressProvince;
	}
	public String getNewHRAddressCity() {
		return NewHRAddressCity;
	}
	public void setNewHRAddressCity(String newHRAddressCity) {
		NewHRAddressCity = newHRAddressCity;
	}
	
	public String getDisChargeOrderDesc() {
		return DisChargeOrderDesc;
	}
	public void setDisChargeOrderDesc(String disChargeOrderDesc) {
		DisChargeOrderDesc = disChargeOrderDesc;
	}
	public String getHISInPatientID() {
		return HISInPatientID;
	}
	public void setHISInPatientID(String hISInPatientID) {
		HISInPatientID = hISInPatientID;
	}
	public String getIPSeqNO() {
		return IPSeqNO;
	}
	public void setIPSeqNO(String iPSeqNO) {
		IPSeqNO = iPSeqNO;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getUserIdCard() {
		return userIdCard;
	}
	public void setUserIdCard(String userIdCard) {
		this.userIdCard = userIdCard;
	}
	public String getPharmacyWindow() {
		return PharmacyWindow;
	}
	public void setPharmacyWindow(String pharmacyWindow) {
		PharmacyWindow = pharmacyWindow;
	}
	public String getNewBronAddressProvince() {
		return NewBronAddressProvince;
	}
	public void setNewBronAddressProvince(String newBronAddressProvince) {
		NewBronAddressProvince = newBronAddressProvince;
	}
	public String getContactPerson() {
		return ContactPerson;
	}
	public void setContactPerson(String contactPerson) {
		ContactPerson = contactPerson;
	}
	public String getConnect_phone() {
		return connect_phone;
	}
	public void setConnect_phone(String connect_phone) {
		this.connect_phone = connect_phone;
	}
	public String getNewCurrentAddressStreet() {
		return NewCurrentAddressStreet;
	}
	public void setNewCurrentAddressStreet(String newCurrentAddressStreet) {
		NewCurrentAddressStreet = newCurrentAddressStreet;
	}
	public String getPrepayAmt() {
		return prepayAmt;
	}
	public void setPrepayAmt(String prepayAmt) {
		this.prepayAmt = prepayAmt;
	}
	
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	
	/**
	 * Returned as stored; it is never recalculated from InTime and OutTime, so it can disagree
	 * with them.
	 */
	public String getInDays() {
		return InDays;
	}
	public void setInDays(String inDays) {
		InDays = inDays;
	}
	
	/**
	 * Returns the total exactly as set, as text, with no numeric parsing or formatting.
	 */
	public String getAmout() {
		return Amout;
	}
	public void setAmout(String amout) {
		Amout = amout;
	}
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public String getProfessioinID() {
		return ProfessioinID;
	}
	public void setProfessioinID(String professioinID) {
		ProfessioinID = professioinID;
	}
	public String getNewBronAddressCity() {
		return NewBronAddressCity;
	}
	public void setNewBronAddressCity(String newBronAddressCity) {
		NewBronAddressCity = newBronAddressCity;
	}
	public String getOutTime() {
		return OutTime;
	}
	public void setOutTime(String outTime) {
		OutTime = outTime;
	}
	public String getNationalityID() {
		return NationalityID;
	}
	public void setNationalityID(String nationalityID) {
		NationalityID = nationalityID;
	}
	public String getNewCurrentAddressCity() {
		return NewCurrentAddressCity;
	}
	public void setNewCurrentAddressCity(String newCurrentAddressCity) {
		NewCurrentAddressCity = newCurrentAddressCity;
	}
	public String getNewNativePlaceProvince() {
		return NewNativePlaceProvince;
	}
	public void setNewNativePlaceProvince(String newNativePlaceProvince) {
		NewNativePlaceProvince = newNativePlaceProvince;
	}
	public String getNewCurrentAddress() {
		return NewCurrentAddress;
	}
	public void setNewCurrentAddress(String newCurrentAddress) {
		NewCurrentAddress = newCurrentAddress;
	}
	public String getNewCurrentAddressTown() {
		return NewCurrentAddressTown;
	}
	public void setNewCurrentAddressTown(String newCurrentAddressTown) {
		NewCurrentAddressTown = newCurrentAddressTown;
	}
	public String getInTime() {
		return InTime;
	}
	public void setInTime(String inTime) {
		InTime = inTime;
	}
	public String getSettled() {
		return Settled;
	}
	public void setSettled(String settled) {
		Settled = settled;
	}
	public String getSickBed() {
		return SickBed;
	}
	public void setSickBed(String sickBed) {
		SickBed = sickBed;
	}
	public String getNewCurrentAddressProvince() {
		return NewCurrentAddressProvince;
	}
	public void setNewCurrentAddressProvince(String newCurrentAddressProvince) {
		NewCurrentAddressProvince = newCurrentAddressProvince;
	}
	public String getNewBronAddressTown() {
		return NewBronAddressTown;
	}
	public void setNewBronAddressTown(String newBronAddressTown) {
		NewBronAddressTown = newBronAddressTown;
	}
	public String getRaceDesc() {
		return raceDesc;
	}
	public void setRaceDesc(String raceDesc) {
		this.raceDesc = raceDesc;
	}
	public String getNationalityDesc() {
		return nationalityDesc;
	}
	public void setNationalityDesc(String nationalityDesc) {
		this.nationalityDesc = nationalityDesc;
	}
	public String getProfessionDesc() {
		return professionDesc;
	}
	public void setProfessionDesc(String professionDesc) {
		this.professionDesc = professionDesc;
	}
	
}
