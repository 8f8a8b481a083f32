/*
 * Holds six String fields: code, msg, a random number key and value, a modify-password URL and a
 * platform token. Each is set and read through plain accessors, with no checks and no derived
 * values.
 */
package com.galvovex.entity;

/**
 * 缴费门户-此实体用于-门户修改或找回密码Activity使用
 */

public class MedicareModPwdResult {

    /**
     * Nothing here compares code with any value, so callers decide how code and msg are read.
     */
    private String code;
    private  String msg;
    /**
     * Key and value are stored as two separate fields, and their accessors do not keep them in
     * step.
     */
    private  String randomNumKey;
    private  String randomNumValue;
    private  String userModifyPwdUrl;
    private  String platformToken;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRandomNumKey() {
        return randomNumKey;
    }

    public void setRandomNumKey(String randomNumKey) {
        this.randomNumKey = randomNumKey;
    }

    public String getRandomNumValue() {
        return randomNumValue;
    }

    public void setRandomNumValue(String randomNumValue) {
        this.randomNumValue = randomNumValue;
    }

    public String getUserModifyPwdUrl() {
        return userModifyPwdUrl;
    }

    public void setUserModifyPwdUrl(String userModifyPwdUrl) {
        this.userModifyPwdUrl = userModifyPwdUrl;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public void setPlatformToken(String platformToken) {
        this.platformToken = platformToken;
    }
}
