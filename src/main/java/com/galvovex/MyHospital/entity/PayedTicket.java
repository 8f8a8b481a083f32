/*
 * Records one paid fee as Serializable strings: category name, amount and payment time, each with
 * a getter and setter; unlike PayTicket it carries no identifier, link or charge number.
 */
package com.galvovex.MyHospital.entity;

import java.io.Serializable;

public class PayedTicket implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ticketName;	//费用类别名称
    private String ticketPay;	//费用金额
    private String payTime;		//费用缴费时间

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

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
