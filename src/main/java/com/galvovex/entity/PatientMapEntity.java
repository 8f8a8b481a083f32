/*
 * Holds one flat record of fifty-four string fields, each with a plain getter and setter and no
 * checks or conversion. It has every field name of MyPatientMapBean.patientMapEntery plus IPTimes,
 * userPatienTypeListName, userPatienTypeListID and age. Unlike that entry, its fields have no
 * initializer and start as null. Values go in only through the setters and come back unchanged
 * through the getters, so a caller that reads a field it did not set must handle null.
 */
package com.galvovex.entity;

import java.io.Serializable;

/**
 * 医院对接 我的就诊人查询实体
 */
@SuppressWarnings("serial")
public class PatientMapEntity implements Serializable {

	private String NewHRAddress;
	private String ProfessioinID;
	private String RaceID;
	private String ContactRelationshipFlag;
	private String MarriageFlag;
	private String NationalityID;
	private String Sex;
	private String ContactPerson;
	private String IPSeqNO;
	private String IPFlag;
	private String userName;
	private String HISInPatientID;
	/**
	 * InDays is not derived from InTime and OutTime; all three are set independently, and the
	 * times carry no format check.
	 */
	private String InTime;
	private String InDays;
	/**
	 * IPTimes exists only here and not in the nested entry of MyPatientMapBean, so a copy into
	 * that entry has no field to put it into.
	 */
	private String IPTimes;
	private String userBirthday;
	/**
	 * userPatienTypeListName and userPatienTypeListID are stored separately, so setting one leaves
	 * the other unchanged.
	 */
	private String userPatienTypeListName;
	private String userPatienTypeListID;
	/**
	 * prepayAmt, amt and Amout are numbers kept as text. Nothing parses them, so any string,
	 * numeric or not, is stored and returned as given.
	 */
	private String prepayAmt;
	private String amt;
	private String Amout;
	private String NewNativePlaceProvince;
	private String NewHRAddressProvince;
	private String NewHRAddressCity;
	private String NewHRAddressTown;
	private String NewCurrentAddressProvince;
	private String NewCurrentAddressCity;
	private String NewCurrentAddressTown;
	private String NewCurrentAddressStreet;
	private String NewBronAddressProvince;
	private String OutTime;
	private String NewBronAddressCity;
	private String NewBronAddressTown;
	private String deptName;
	private String SickBed;
	private String CompanyName;
	private String CompanyPhone;
	private String CompanyAddress;
	private String ContactPhone;
	private String ContactAddress;
	private String NewNativePlaceCity;
	private String NewCurrentAddress;
	private String NewCurrentAddressStandardNo;
	private String PharmacyWindow;
	private String DisChargeOrderDesc;
	private String connect_phone;
	/**
	 * age is its own string and is not computed from userBirthday, so the two can disagree unless
	 * a caller sets both.
	 */
	private String age;
	/**
	 * The description fields are held apart from ProfessioinID, NationalityID and RaceID, and
	 * setting an ID does not update its description.
	 */
	private String professionDesc;
	private String nationalityDesc;
	private String raceDesc;
	/**
	 * Phone, CellPhone, ContactPhone, CompanyPhone and connect_phone are five independent fields,
	 * and each setter touches only its own.
	 */
	private String Phone;
	private String CellPhone;
	private String userIdCard;
	private String Settled;

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getNewNativePlaceProvince() {
		return NewNativePlaceProvince;
	}

	public void setNewNativePlaceProvince(String newNativePlaceProvince) {
		// The capitalised field and the lower-case parameter differ only by case, which Java
		// treats as distinct names, so no this. prefix is needed.
		NewNativePlaceProvince = newNativePlaceProvince;
	}

	public String getContactPerson() {
		return ContactPerson;
	}

	public void setContactPerson(String contactPerson) {
		ContactPerson = contactPerson;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getIPSeqNO() {
		return IPSeqNO;
	}

	public void setIPSeqNO(String IPSeqNO) {
		// The parameter shares the field's name, so this. is required; without it the assignment
		// would hit the parameter and the field would keep its old value.
		this.IPSeqNO = IPSeqNO;
	}

	public String getNewHRAddressTown() {
		return NewHRAddressTown;
	}

	public void setNewHRAddressTown(String newHRAddressTown) {
		NewHRAddressTown = newHRAddressTown;
	}

	public String getDisChargeOrderDesc() {
		return DisChargeOrderDesc;
	}

	public void setDisChargeOrderDesc(String disChargeOrderDesc) {
		DisChargeOrderDesc = disChargeOrderDesc;
	}

	public String getPharmacyWindow() {
		return PharmacyWindow;
	}

	public void setPharmacyWindow(String pharmacyWindow) {
		PharmacyWindow = pharmacyWindow;
	}

	public String getProfessioinID() {
		return ProfessioinID;
	}

	public void setProfessioinID(String professioinID) {
		ProfessioinID = professioinID;
	}

	public String getNewNativePlaceCity() {
		return NewNativePlaceCity;
	}

	public void setNewNativePlaceCity(String newNativePlaceCity) {
		NewNativePlaceCity = newNativePlaceCity;
	}

	public String getNewCurrentAddressStreet() {
		return NewCurrentAddressStreet;
	}

	public void setNewCurrentAddressStreet(String newCurrentAddressStreet) {
		NewCurrentAddressStreet = newCurrentAddressStreet;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public String getContactAddress() {
		return ContactAddress;
	}

	public void setContactAddress(String contactAddress) {
		ContactAddress = contactAddress;
	}

	public String getNewHRAddress() {
		return NewHRAddress;
	}

	public void setNewHRAddress(String newHRAddress) {
		NewHRAddress = newHRAddress;
	}

	public String getOutTime() {
		return OutTime;
	}

	public void setOutTime(String outTime) {
		OutTime = outTime;
	}

	public String getMarriageFlag() {
		return MarriageFlag;
	}

	public void setMarriageFlag(String marriageFlag) {
		MarriageFlag = marriageFlag;
	}

	public String getUserIdCard() {
		return userIdCard;
	}

	public void setUserIdCard(String userIdCard) {
		this.userIdCard = userIdCard;
	}

	public String getIPFlag() {
		return IPFlag;
	}

	public void setIPFlag(String IPFlag) {
		this.IPFlag = IPFlag;
	}

	public String getNewHRAddressCity() {
		return NewHRAddressCity;
	}

	public void setNewHRAddressCity(String newHRAddressCity) {
		NewHRAddressCity = newHRAddressCity;
	}

	public String getSickBed() {
		return SickBed;
	}

	public void setSickBed(String sickBed) {
		SickBed = sickBed;
	}

	public String getNewHRAddressProvince() {
		return NewHRAddressProvince;
	}

	public void setNewHRAddressProvince(String newHRAddressProvince) {
		NewHRAddressProvince = newHRAddressProvince;
	}

	public String getNewBronAddressCity() {
		return NewBronAddressCity;
	}

	public void setNewBronAddressCity(String newBronAddressCity) {
		NewBronAddressCity = newBronAddressCity;
	}

	public String getNewCurrentAddress() {
		return NewCurrentAddress;
	}

	public void setNewCurrentAddress(String newCurrentAddress) {
		NewCurrentAddress = newCurrentAddress;
	}

	/**
	 * The accessor keeps the underscore, so the JavaBeans property name is connect_phone.
	 */
	public String getConnect_phone() {
		return connect_phone;
	}

	public void setConnect_phone(String connect_phone) {
		this.connect_phone = connect_phone;
	}

	public String getRaceID() {
		return RaceID;
	}

	public void setRaceID(String raceID) {
		RaceID = raceID;
	}

	public String getCompanyPhone() {
		return CompanyPhone;
	}

	public void setCompanyPhone(String companyPhone) {
		CompanyPhone = companyPhone;
	}

	public String getAmout() {
		return Amout;
	}

	public void setAmout(String amout) {
		Amout = amout;
	}

	public String getNewBronAddressTown() {
		return NewBronAddressTown;
	}

	public void setNewBronAddressTown(String newBronAddressTown) {
		NewBronAddressTown = newBronAddressTown;
	}

	public String getNewCurrentAddressStandardNo() {
		return NewCurrentAddressStandardNo;
	}

	public void setNewCurrentAddressStandardNo(String newCurrentAddressStandardNo) {
		NewCurrentAddressStandardNo = newCurrentAddressStandardNo;
	}

	/**
	 * JavaBeans introspection names this property sex while the field is Sex, so field-based and
	 * accessor-based tools see different names.
	 */
	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getContactRelationshipFlag() {
		return ContactRelationshipFlag;
	}

	public void setContactRelationshipFlag(String contactRelationshipFlag) {
		ContactRelationshipFlag = contactRelationshipFlag;
	}

	public String getCellPhone() {
		return CellPhone;
	}

	public void setCellPhone(String cellPhone) {
		CellPhone = cellPhone;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getNewCurrentAddressTown() {
		return NewCurrentAddressTown;
	}

	public void setNewCurrentAddressTown(String newCurrentAddressTown) {
		NewCurrentAddressTown = newCurrentAddressTown;
	}

	public String getSettled() {
		return Settled;
	}

	public void setSettled(String settled) {
		Settled = settled;
	}

	public String getCompanyAddress() {
		return CompanyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		CompanyAddress = companyAddress;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getNewBronAddressProvince() {
		return NewBronAddressProvince;
	}

	public void setNewBronAddressProvince(String newBronAddressProvince) {
		NewBronAddressProvince = newBronAddressProvince;
	}

	public String getNationalityID() {
		return NationalityID;
	}

	public void setNationalityID(String nationalityID) {
		NationalityID = nationalityID;
	}

	public String getPrepayAmt() {
		return prepayAmt;
	}

	public void setPrepayAmt(String prepayAmt) {
		this.prepayAmt = prepayAmt;
	}

	public String getNewCurrentAddressProvince() {
		return NewCurrentAddressProvince;
	}

	public void setNewCurrentAddressProvince(String newCurrentAddressProvince) {
		NewCurrentAddressProvince = newCurrentAddressProvince;
	}

	public String getNewCurrentAddressCity() {
		return NewCurrentAddressCity;
	}

	public void setNewCurrentAddressCity(String newCurrentAddressCity) {
		NewCurrentAddressCity = newCurrentAddressCity;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getInTime() {
		return InTime;
	}

	public void setInTime(String inTime) {
		InTime = inTime;
	}

	public String getHISInPatientID() {
		return HISInPatientID;
	}

	public void setHISInPatientID(String HISInPatientID) {
		this.HISInPatientID = HISInPatientID;
	}

	public String getInDays() {
		return InDays;
	}

	public void setInDays(String inDays) {
		InDays = inDays;
	}

	/**
	 * Because its first two letters are capitals, JavaBeans introspection keeps IPTimes unchanged
	 * as the property name, whereas getInTime yields inTime.
	 */
	public String getIPTimes() {
		return IPTimes;
	}

	public void setIPTimes(String IPTimes) {
		this.IPTimes = IPTimes;
	}

	public String getUserPatienTypeListName() {
		return userPatienTypeListName;
	}

	public void setUserPatienTypeListName(String userPatienTypeListName) {
		this.userPatienTypeListName = userPatienTypeListName;
	}

	public String getUserPatienTypeListID() {
		return userPatienTypeListID;
	}

	public void setUserPatienTypeListID(String userPatienTypeListID) {
		this.userPatienTypeListID = userPatienTypeListID;
	}

	/**
	 * Returns the stored text as it is, which is null until setAge runs.
	 */
	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getProfessionDesc() {
		return professionDesc;
	}

	public void setProfessionDesc(String professionDesc) {
		this.professionDesc = professionDesc;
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
}
