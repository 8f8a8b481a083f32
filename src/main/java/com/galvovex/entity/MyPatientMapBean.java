/*
 * Holds one record of string fields inside a serializable wrapper: the outer class keeps a single
 * reference to a nested entry, and that entry carries every value behind a plain getter and setter
 * that neither check nor convert anything. Values go in only through the setters and come back
 * unchanged through the getters, so any parsing of amounts, times or codes is left to callers.
 * Entry fields start as empty strings, while the wrapper's own reference starts as null, so
 * setPatientMap must run before fields are read through getPatientMap.
 */
package com.galvovex.entity;

import java.io.Serializable;

/**
 * Both this class and the nested entry implement Serializable. Neither declares a
 * serialVersionUID, so the JVM derives one from each class's shape, and adding, removing or
 * renaming a field stops earlier serialized forms from reading back.
 */
public class MyPatientMapBean implements Serializable{

    /**
     * Null until setPatientMap runs. After that, getPatientMap returns the very object that was
     * passed in, so edits made through either reference show in both.
     */
    private patientMapEntery patientMap;

    public patientMapEntery getPatientMap() {
        return patientMap;
    }

    public void setPatientMap(patientMapEntery patientMap) {
        this.patientMap = patientMap;
    }

    /**
     * Static, so an entry can be built on its own as new MyPatientMapBean.patientMapEntery()
     * without an outer instance. It has to stay Serializable, because serializing the wrapper
     * while it holds a non-null entry would otherwise throw NotSerializableException.
     */
    public static class patientMapEntery implements Serializable{

        /**
         * Every field below starts as "" rather than null, so a getter on a new entry returns an
         * empty string. A setter still stores null if it is given null, and that getter then
         * returns null.
         */
        private String NewHRAddress="";
        private String deptName="";
        private String MarriageFlag="";
        private String NewNativePlaceCity="";
        private String ContactAddress="";
        private String CompanyAddress="";
        private String NewHRAddressTown="";
        /**
         * Address fields come in separate parts: a base field, Province, City and Town, plus
         * Street and StandardNo for NewCurrentAddress. Nothing here joins the parts or checks them
         * against each other, so each part must be set on its own.
         */
        private String NewCurrentAddressStandardNo="";
        /**
         * RaceID, NationalityID and ProfessioinID are held apart from raceDesc, nationalityDesc
         * and professionDesc. Setting an ID leaves its description as it was, so a caller that
         * changes one must set the other too.
         */
        private String RaceID="";
        private String userBirthday="";
        private String ContactRelationshipFlag="";
        /**
         * CompanyPhone is one of five separate phone fields, along with connect_phone, Phone,
         * CellPhone and ContactPhone. Each setter touches only its own field.
         */
        private String CompanyPhone="";
        private String IPFlag="";
        private String userName="";
        private String NewHRAddressProvince="";
        private String NewHRAddressCity="";
        private String DisChargeOrderDesc="";
        private String HISInPatientID="";
        private String IPSeqNO="";
        private String Sex="";
        private String userIdCard="";
        private String PharmacyWindow="";
        private String NewBronAddressProvince="";
        private String ContactPerson="";
        private String connect_phone="";
        private String NewCurrentAddressStreet="";
        /**
         * prepayAmt, Amout, amt and InDays hold numbers as text. Nothing is parsed here, so
         * "12.50" or any non-numeric string is stored and returned exactly as given.
         */
        private String prepayAmt="";
        private String CompanyName="";
        private String InDays="";
        private String Amout="";
        private String amt="";
        private String ProfessioinID="";
        private String NewBronAddressCity="";
        private String OutTime="";
        private String NationalityID="";
        private String NewCurrentAddressCity="";
        private String NewNativePlaceProvince="";
        private String NewCurrentAddress="";
        private String NewCurrentAddressTown="";
        /**
         * InTime and OutTime are plain strings with no format check and no ordering rule between
         * them.
         */
        private String InTime="";
        private String Settled="";
        private String SickBed="";
        private String NewCurrentAddressProvince="";
        private String NewBronAddressTown="";
        private String raceDesc="";
        private String nationalityDesc="";
        private String professionDesc="";
        private String Phone="";
        private String CellPhone="";
        private String ContactPhone="";

        public String getNewHRAddress() {
            return NewHRAddress;
        }

        public void setNewHRAddress(String newHRAddress) {
            // The field is capitalised and the parameter is not, so this bare assignment reaches
            // the field, because Java treats names that differ only in case as distinct.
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

        public String getIPFlag() {
            return IPFlag;
        }

        public void setIPFlag(String IPFlag) {
            // Here the parameter has the same name as the field, so the this. prefix is what makes
            // the assignment reach the field. Without it, the parameter would be assigned to
            // itself and the field would keep its old value.
            this.IPFlag = IPFlag;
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

        public void setHISInPatientID(String HISInPatientID) {
            this.HISInPatientID = HISInPatientID;
        }

        public String getIPSeqNO() {
            return IPSeqNO;
        }

        public void setIPSeqNO(String IPSeqNO) {
            this.IPSeqNO = IPSeqNO;
        }

        /**
         * Under JavaBeans naming, this accessor pair defines a property called sex while the field
         * itself is Sex. Tools that read fields see the capitalised name, and tools that read
         * accessors see the lower-case one.
         */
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

        /**
         * The accessor keeps the field's underscore, so the JavaBeans property name here is
         * connect_phone.
         */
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

        public String getInDays() {
            return InDays;
        }

        public void setInDays(String inDays) {
            InDays = inDays;
        }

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

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getCellPhone() {
            return CellPhone;
        }

        public void setCellPhone(String cellPhone) {
            CellPhone = cellPhone;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String contactPhone) {
            ContactPhone = contactPhone;
        }
    }
}
