/*
 * Carries one payable fee entry as Serializable string fields: an identifier, the fee category
 * name and amount, two time strings, a charge number, a link and a checkOuts value. Every field is
 * a plain string with a getter and setter, so amounts and times stay as text and nothing here
 * parses or checks them.
 */
package com.galvovex.MyHospital.entity;

import java.io.Serializable;

public class PayTicket implements Serializable{
    /**
     * Fixed serialization version; changing it makes instances serialized before the change fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String href;
    private String checkOuts;
    private String ticketId;
    private String ticketName;	//费用类别名称
    private String ticketPay;	//费用金额
    private String times;
    private String presTime;
    private String chargeNo;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getTicketPay() {
        return ticketPay;
    }

    public void setTicketPay(String ticketPay) {
        this.ticketPay = ticketPay;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPresTime() {
        return presTime;
    }

    public void setPresTime(String presTime) {
        this.presTime = presTime;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public String getCheckOuts() {
        return checkOuts;
    }

    public void setCheckOuts(String checkOuts) {
        this.checkOuts = checkOuts;
    }
}
