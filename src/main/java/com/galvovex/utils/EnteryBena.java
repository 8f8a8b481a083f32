/*
 * Serializable holder for one row of any of the four lookup tables AddressDao reads. Which fields
 * carry data depends on the table. Nationality rows fill NationalityID, NationalityNo, Description
 * and MnemonicCode. Race rows fill RaceID, RaceNo and the same two text fields. Profession rows
 * fill ProfessionID, ProfessionNo and those two text fields. District rows fill DistrictID,
 * DistrictName, ParentDistrictID, SpellCode and StandardNo. Fields a row does not set keep 0 or
 * null.
 */
package com.galvovex.utils;

import java.io.Serializable;

/**
 * 地址实体类
 */
public class EnteryBena implements Serializable {
	private int DistrictID;
	private String DistrictName;
	private int NationalityID;
	private String Description;
	private String NationalityNo;
	private String MnemonicCode;
	private int RaceID;
	private String RaceNo;
	/**
	 * Links a district to its parent. AddressDao selects rows whose ParentDistrictID equals the
	 * given parentid, so passing a row's DistrictID back lists the districts one level below it.
	 */
	private int ParentDistrictID;
	/**
	 * Grade, WBCode, IdleFlag, DistrictNo and NativePlaceNo have accessors, but AddressDao never
	 * sets them, so beans it builds hold 0 or null in these fields.
	 */
	private int Grade;
	private String SpellCode;
	private String WBCode;
	private int IdleFlag;
	private String DistrictNo;
	private String NativePlaceNo;
	private String StandardNo;
	private int ProfessionID;
	/**
	 * Read with getInt, unlike NationalityNo and RaceNo, which are strings.
	 */
	private int ProfessionNo;


	public int getNationalityID() {
		return NationalityID;
	}

	public void setNationalityID(int nationalityID) {
		NationalityID = nationalityID;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getNationalityNo() {
		return NationalityNo;
	}

	public void setNationalityNo(String nationalityNo) {
		NationalityNo = nationalityNo;
	}

	public String getMnemonicCode() {
		return MnemonicCode;
	}

	public void setMnemonicCode(String mnemonicCode) {
		MnemonicCode = mnemonicCode;
	}

	public int getRaceID() {
		return RaceID;
	}

	public void setRaceID(int raceID) {
		RaceID = raceID;
	}

	public String getRaceNo() {
		return RaceNo;
	}

	public void setRaceNo(String raceNo) {
		RaceNo = raceNo;
	}

	public int getDistrictID() {
		return DistrictID;
	}

	public void setDistrictID(int districtID) {
		DistrictID = districtID;
	}

	public String getDistrictName() {
		return DistrictName;
	}

	public void setDistrictName(String districtName) {
		DistrictName = districtName;
	}

	public int getParentDistrictID() {
		return ParentDistrictID;
	}

	public void setParentDistrictID(int parentDistrictID) {
		ParentDistrictID = parentDistrictID;
	}

	public int getGrade() {
		return Grade;
	}

	public void setGrade(int grade) {
		Grade = grade;
	}

	public String getSpellCode() {
		return SpellCode;
	}

	public void setSpellCode(String spellCode) {
		SpellCode = spellCode;
	}

	public String getWBCode() {
		return WBCode;
	}

	public void setWBCode(String wBCode) {
		WBCode = wBCode;
	}

	public int getIdleFlag() {
		return IdleFlag;
	}

	public void setIdleFlag(int idleFlag) {
		IdleFlag = idleFlag;
	}

	public String getDistrictNo() {
		return DistrictNo;
	}

	public void setDistrictNo(String districtNo) {
		DistrictNo = districtNo;
	}

	public String getNativePlaceNo() {
		return NativePlaceNo;
	}

	public void setNativePlaceNo(String nativePlaceNo) {
		NativePlaceNo = nativePlaceNo;
	}

	public String getStandardNo() {
		return StandardNo;
	}

	public void setStandardNo(String standardNo) {
		StandardNo = standardNo;
	}

	@Override
	public String toString() {
		// Prints only the district fields; nationality, race and profession values do not appear.
		return "EnteryBena [DistrictID=" + DistrictID + ", DistrictName="
				+ DistrictName + ", ParentDistrictID=" + ParentDistrictID
				+ ", Grade=" + Grade + ", SpellCode=" + SpellCode
				+ ", WBCode=" + WBCode + ", IdleFlag=" + IdleFlag
				+ ", DistrictNo=" + DistrictNo + ", NativePlaceNo="
				+ NativePlaceNo + ", StandardNo=" + StandardNo + "]";
	}

	
	public int getProfessionID() {
		return ProfessionID;
	}

	public void setProfessionID(int professionID) {
		ProfessionID = professionID;
	}

	public int getProfessionNo() {
		return ProfessionNo;
	}

	public void setProfessionNo(int professionNo) {
		ProfessionNo = professionNo;
	}
	
}
