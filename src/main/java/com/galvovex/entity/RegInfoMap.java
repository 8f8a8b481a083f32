/*
 * Holds address, job and marriage details for a registration as simple fields with getters and
 * setters.
 */
package com.galvovex.entity;

/**
 * Package-private, so only classes in com.galvovex.entity can use it directly.
 */
class RegInfoMap {
    private String cardAddr0;//身份证户口地址
    private String work;//职业
    private String liveAddr0;//居住地址
    /**
     * Primitive int, so it reads 0 when never set, unlike the String fields, which read null; 0
     * cannot be told apart from unset.
     */
    private int marriage;//婚姻状况
    /**
     * Kept separately from liveAddr0; neither setter touches the other.
     */
    private String liveAddr1;//居住地址

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getCardAddr0() {
        return cardAddr0;
    }

    public void setCardAddr0(String cardAddr0) {
        this.cardAddr0 = cardAddr0;
    }

    public String getLiveAddr0() {
        return liveAddr0;
    }

    public void setLiveAddr0(String liveAddr0) {
        this.liveAddr0 = liveAddr0;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public String getLiveAddr1() {
        return liveAddr1;
    }

    public void setLiveAddr1(String liveAddr1) {
        this.liveAddr1 = liveAddr1;
    }
}
