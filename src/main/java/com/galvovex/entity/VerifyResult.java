/*
 * Holds three text values, code, verifyResult and notice, each set and read as given with no
 * checks; all three are null until set.
 */
package com.galvovex.entity;

public class VerifyResult {

    private String code;
    private String verifyResult;
    private String notice;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(String verifyResult) {
        this.verifyResult = verifyResult;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
