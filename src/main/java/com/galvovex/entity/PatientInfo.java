/*
 * Wraps a single result bean, not a list. The bean holds height, weight, marriage, profession,
 * company, address, nationality, native place, race and contact data as strings, plus an
 * alreadyFilledFlag string.
 */
package com.galvovex.entity;

import java.io.Serializable;

/**
 * The patient's extended profile (/notice-info/getPatientDetail by patientId).
 */
public class PatientInfo {
    /**
     * The outer wrapper is not Serializable; only the inner bean is. When serializing, pass the
     * bean itself.
     */
    private PatientInfoBean result;

    public PatientInfoBean getResult() { return result; }

    public static class PatientInfoBean implements Serializable {
        private String alreadyFilledFlag;
        /**
         * Height and weight are strings, and nothing here parses them, so non-numeric text is held
         * as it is.
         */
        private String heightCm;
        private String weightKg;
        private String marriageFlag;
        private String professionName;
        private String companyName;
        private String companyAddress;
        private String companyPostalCode;
        private String address;
        private String postalCode;
        private String nationalityName;
        private String nativePlace;
        private String raceName;
        private String phone;
        private String cellPhone;
        private String companyFax;
        private String contactPerson;
        private String contactPhone;
        /**
         * Nationality, race and profession each have a name and an id. Only the ids have setters,
         * so setting an id leaves the matching name unchanged.
         */
        private String nationalityId;
        private String raceId;
        private String professionId;

        /**
         * Only five fields have setters: the marriage flag, the native place and the three ids.
         * Every other field is read-only.
         */
        public String getAlreadyFilledFlag() { return alreadyFilledFlag; }
        public String getHeightCm() { return heightCm; }
        public String getWeightKg() { return weightKg; }
        public String getMarriageFlag() { return marriageFlag; }
        public void setMarriageFlag(String marriageFlag) { this.marriageFlag = marriageFlag; }
        public String getProfessionName() { return professionName; }
        public String getCompanyName() { return companyName; }
        public String getCompanyAddress() { return companyAddress; }
        public String getCompanyPostalCode() { return companyPostalCode; }
        public String getAddress() { return address; }
        public String getPostalCode() { return postalCode; }
        public String getNationalityName() { return nationalityName; }
        public String getNativePlace() { return nativePlace; }
        public void setNativePlace(String nativePlace) { this.nativePlace = nativePlace; }
        public String getRaceName() { return raceName; }
        public String getPhone() { return phone; }
        public String getCellPhone() { return cellPhone; }
        public String getCompanyFax() { return companyFax; }
        public String getContactPerson() { return contactPerson; }
        public String getContactPhone() { return contactPhone; }
        public String getNationalityId() { return nationalityId; }
        public void setNationalityId(String nationalityId) { this.nationalityId = nationalityId; }
        public String getRaceId() { return raceId; }
        public void setRaceId(String raceId) { this.raceId = raceId; }
        public String getProfessionId() { return professionId; }
        public void setProfessionId(String professionId) { this.professionId = professionId; }
    }
}
