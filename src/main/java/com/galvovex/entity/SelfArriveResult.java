/*
 * Holds a reply made of a code, a message, a notice text and up to three separate lists of
 * SelfArriveBean records; every field is stored as given.
 */
package com.galvovex.entity;

import java.util.List;

public class SelfArriveResult {

    /**
     * code is a String here, so comparisons must be by string value rather than by number.
     */
    private String code;
    private String msg;
    private String longNoticeInfo;
    /**
     * The three lists are independent and each is null until its setter runs, so a reader must
     * check each one separately before iterating.
     */
    private List<SelfArriveBean> registerListOne;
    private List<SelfArriveBean> registerListTwo;
    private List<SelfArriveBean> registerListThree;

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

    public String getLongNoticeInfo() {
        return longNoticeInfo;
    }

    public void setLongNoticeInfo(String longNoticeInfo) {
        this.longNoticeInfo = longNoticeInfo;
    }

    public List<SelfArriveBean> getRegisterListOne() {
        return registerListOne;
    }

    public void setRegisterListOne(List<SelfArriveBean> registerListOne) {
        this.registerListOne = registerListOne;
    }

    public List<SelfArriveBean> getRegisterListTwo() {
        return registerListTwo;
    }

    public void setRegisterListTwo(List<SelfArriveBean> registerListTwo) {
        this.registerListTwo = registerListTwo;
    }

    public List<SelfArriveBean> getRegisterListThree() {
        return registerListThree;
    }

    public void setRegisterListThree(List<SelfArriveBean> registerListThree) {
        this.registerListThree = registerListThree;
    }

}
