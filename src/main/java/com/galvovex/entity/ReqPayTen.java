/*
 * Holds appId, partnerId, prepayId, nonceStr, timestamp and sign as read-only Strings, plus
 * wxpackage.
 */
package com.galvovex.entity;

public class ReqPayTen {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String sign;
    private String wxpackage;
    public String getAppId() { return appId; }
    public String getPartnerId() { return partnerId; }
    public String getPrepayId() { return prepayId; }
    public String getNonceStr() { return nonceStr; }
    public String getTimestamp() { return timestamp; }
    public String getSign() { return sign; }
    /**
     * wxpackage is the only settable field and has no getter, so this class lets it be written but
     * not read back.
     */
    public void setWxpackage(String wxpackage) { this.wxpackage = wxpackage; }
}
