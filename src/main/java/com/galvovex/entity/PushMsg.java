/*
 * A push payload: order id, type, URL and an idFlag, all read-only strings.
 */
package com.galvovex.entity;

public class PushMsg {
    private String orderId;
    private String type;
    private String url;
    private String idFlag;
    public String getOrderId() { return orderId; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public String getIdFlag() { return idFlag; }
}
