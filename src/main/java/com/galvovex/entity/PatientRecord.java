package com.galvovex.entity;

import java.io.Serializable;

/**
 * Patient entry kept under a user account. Every field is a String, so codes, flags and timestamps
 * are stored as raw text and nothing here checks their length or format.
 */
public class PatientRecord implements Serializable {

    private String	idAc;		//虚拟账号	Y	T(36)	每个用户唯一标识
    private String	name;		//姓名	Y	C(32)	每个用户维护
    private String	idNo;		//证件号码	Y	C(32)	每个用户维护
    private String	mobile;		//手机号码	Y	C(32)	每个用户维护
    /**
     * This is a String of up to 5 characters, not a boolean. Its values are neither read nor
     * checked in this class.
     */
    private String	flagDefault;//默认就诊人	N	C(5)	每个用户维护，就诊人带出时的默认顺序
    private String	idType;		//证件类型	N	C(5)
    private String	cdSex;        //性别代码	N	C(1)
    private String	idPi;		//就诊人编号	N	C(36)	每个就诊人唯一ID
    /**
     * The birth date is 8 characters and the timestamps below are 14. Compare them as text only
     * while the lengths match exactly.
     */
    private String	daBirth;     //出生日期	N	C(8)	Yyyymmdd
    private String	dtCreateTime;//记录建立时间	N	C(14)	绝对时间，Yyyymmddhh24miss
    private String	dtUpdateTime;//记录修改时间	N	C(14)	Yyyymmddhh24miss

    public String getIdAc() {
        return idAc;
    }

    public void setIdAc(String idAc) {
        this.idAc = idAc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCdSex() {
        return cdSex;
    }

    public void setCdSex(String cdSex) {
        this.cdSex = cdSex;
    }

    public String getIdPi() {
        return idPi;
    }

    public void setIdPi(String idPi) {
        this.idPi = idPi;
    }

    public String getDaBirth() {
        return daBirth;
    }

    public void setDaBirth(String daBirth) {
        this.daBirth = daBirth;
    }

    public String getFlagDefault() {
        return flagDefault;
    }

    public void setFlagDefault(String flagDefault) {
        this.flagDefault = flagDefault;
    }

    public String getDtCreateTime() {
        return dtCreateTime;
    }

    public void setDtCreateTime(String dtCreateTime) {
        this.dtCreateTime = dtCreateTime;
    }

    public String getDtUpdateTime() {
        return dtUpdateTime;
    }

    public void setDtUpdateTime(String dtUpdateTime) {
        this.dtUpdateTime = dtUpdateTime;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }
}
