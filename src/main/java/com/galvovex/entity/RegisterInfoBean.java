/*
 * Carries one registration record as a flat set of String fields: patient identity and contact
 * data, department and doctor, order ids, queue and sequence numbers, check-in and register times,
 * amounts, and details of the primary-care hospital visit. Every field starts null and each setter
 * stores its argument unchanged, with no parsing, trimming or cross-field checks, so readers must
 * handle null and convert numbers or times themselves.
 */
package com.galvovex.entity;

public class RegisterInfoBean {

    /**
     * patientId is not linked to patientName or idNo; each must be set on its own.
     */
    private String patientId;

    private String idNo;

    private String treatCardNo;

    private String phoneNumber;

    /**
     * opDepartmentName here and department further down are separate fields; setting one does not
     * update the other.
     */
    private String opDepartmentName;

    /**
     * Amounts such as diagnoseAmount, registerAmount and accountAmount are text; no arithmetic or
     * rounding happens in this class.
     */
    private String diagnoseAmount;

    /**
     * seqNo, queueNo, recentQueueNo and ipSeqNoText are four independent strings with no ordering
     * kept between them.
     */
    private String seqNo;

    private String queueNo;

    /**
     * hisOrderId and thirdOrderId are distinct order ids; neither is derived from the other.
     */
    private String hisOrderId;

    private String doctorId;

    /**
     * doctorName and opDoctorName are both kept; nothing here chooses between them.
     */
    private String doctorName;

    private String opDoctorName;

    private String patientName;

    private String sex;

    /**
     * checkInBeginTime, checkInEndTime and checkInTime are not compared, so a check-in time
     * outside the begin-end range is accepted.
     */
    private String checkInBeginTime;

    private String checkInEndTime;

    private String checkInTime;

    /**
     * Stored without format checks, so comparing times requires the reader to parse them in a
     * known pattern.
     */
    private String registerTime;

    private String recentQueueNo;

    private String ipSeqNoText;

    /**
     * Free text; no set of allowed register types is checked.
     */
    private String registerType;

    /**
     * patientCardNo, treatCardNo and idNo are three separate identifiers; no setter copies one
     * into another.
     */
    private String patientCardNo;

    private String registerAmount;

    /**
     * patientTypeListName and patientTypeListName2 are filled separately; either can be null while
     * the other is set.
     */
    private String patientTypeListName;

    private String patientTypeListName2;

    private String accountAmount;

    private String thirdOrderId;

    /**
     * hospitalId is set independently of hospitalName; a record can carry either without the
     * other.
     */
    private String hospitalId;

    private String hospitalName; //基层医院名称
    private String departmentId; //基层医院科室Id
    private String department;  //基层医院科室
    private String diagnoseArea; //基层医院诊区
    private String diagnoseRoom; //基层医院诊室
    private String diagnoseTime; //基层医院诊疗时间 第4位：1为上午，2为下午，3为晚上
    private String doctorTitle; //基层医院医生职称

    /**
     * Held as text even though it is a count, so parse it and guard against null before doing
     * arithmetic.
     */
    private String peopleNumNeededToWait;//待候诊人数
    /**
     * age is stored as given text; no value is computed from any date field here.
     */
    private String age;


    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    /**
     * sex is kept as plain text; no code or value set is enforced here.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOpDepartmentName() {
        return opDepartmentName;
    }

    public void setOpDepartmentName(String opDepartmentName) {
        this.opDepartmentName = opDepartmentName;
    }

    public String getOpDoctorName() {
        return opDoctorName;
    }

    public void setOpDoctorName(String opDoctorName) {
        this.opDoctorName = opDoctorName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getQueueNo() {
        return queueNo;
    }

    public void setQueueNo(String queueNo) {
        this.queueNo = queueNo;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    /**
     * Returns the raw string; picking out the fourth character is left to the caller, who must
     * also handle null or a value shorter than four characters, where charAt(3) would throw.
     */
    public String getDiagnoseTime() {
        return diagnoseTime;
    }

    public void setDiagnoseTime(String diagnoseTime) {
        this.diagnoseTime = diagnoseTime;
    }

    public String getIpSeqNoText() {
        return ipSeqNoText;
    }

    public void setIpSeqNoText(String ipSeqNoText) {
        this.ipSeqNoText = ipSeqNoText;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getPatientCardNo() {
        return patientCardNo;
    }

    public void setPatientCardNo(String patientCardNo) {
        this.patientCardNo = patientCardNo;
    }

    public String getRegisterAmount() {
        return registerAmount;
    }

    public void setRegisterAmount(String registerAmount) {
        this.registerAmount = registerAmount;
    }

    public String getDiagnoseAmount() {
        return diagnoseAmount;
    }

    public void setDiagnoseAmount(String diagnoseAmount) {
        this.diagnoseAmount = diagnoseAmount;
    }

    public String getPatientTypeListName() {
        return patientTypeListName;
    }

    public void setPatientTypeListName(String patientTypeListName) {
        this.patientTypeListName = patientTypeListName;
    }

    public String getPatientTypeListName2() {
        return patientTypeListName2;
    }

    public void setPatientTypeListName2(String patientTypeListName2) {
        this.patientTypeListName2 = patientTypeListName2;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getHisOrderId() {
        return hisOrderId;
    }

    public void setHisOrderId(String hisOrderId) {
        this.hisOrderId = hisOrderId;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getTreatCardNo() {
        return treatCardNo;
    }

    public void setTreatCardNo(String treatCardNo) {
        this.treatCardNo = treatCardNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDiagnoseArea() {
        return diagnoseArea;
    }

    public void setDiagnoseArea(String diagnoseArea) {
        this.diagnoseArea = diagnoseArea;
    }

    public String getDiagnoseRoom() {
        return diagnoseRoom;
    }

    public void setDiagnoseRoom(String diagnoseRoom) {
        this.diagnoseRoom = diagnoseRoom;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getCheckInBeginTime() {
        return checkInBeginTime;
    }

    public void setCheckInBeginTime(String checkInBeginTime) {
        this.checkInBeginTime = checkInBeginTime;
    }

    public String getCheckInEndTime() {
        return checkInEndTime;
    }

    public void setCheckInEndTime(String checkInEndTime) {
        this.checkInEndTime = checkInEndTime;
    }

    /**
     * Returns the stored string only; nothing here computes peopleNumNeededToWait from
     * recentQueueNo and queueNo, so the three values can disagree.
     */
    public String getRecentQueueNo() {
        return recentQueueNo;
    }

    public void setRecentQueueNo(String recentQueueNo) {
        this.recentQueueNo = recentQueueNo;
    }

    public String getPeopleNumNeededToWait() {
        return peopleNumNeededToWait;
    }

    public void setPeopleNumNeededToWait(String peopleNumNeededToWait) {
        this.peopleNumNeededToWait = peopleNumNeededToWait;
    }
}
