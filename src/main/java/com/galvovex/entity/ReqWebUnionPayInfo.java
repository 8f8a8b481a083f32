/*
 * Carries a payment request's fourteen text values between Android components as a Parcelable.
 * writeToParcel flattens the fields one after another in a fixed order. CREATOR rebuilds an
 * instance by reading the same number of strings back, in that same order, through the setters.
 * Apart from that pairing, the class is a plain holder with a getter and setter per field and no
 * checks on any value.
 */
package com.galvovex.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请网页银联支付发送返回的数据
 */
public class ReqWebUnionPayInfo implements Parcelable {
    /**
     * All fields are Strings with capitalized names. Each one appears once in writeToParcel and
     * once in createFromParcel, so a new field must be added to both at the same position, or
     * every later value will be read into the wrong field.
     */
    private String CardNumber;
    private String Merchant;
    private String OrderAmount;
    private String OrderCurrency;
    private String OrderDescription;
    private String OrderNumber;
    private String OrderTime;
    private String OrderTimeout;
    private String ResponseUrl;
    private String Signature;
    private String TerminalCode;
    private String TransType;
    private String Version;
    /**
     * PayUrl is written and read last, after Version, so a field appended after it leaves the
     * earlier positions unchanged.
     */
    private String PayUrl;

    public String getVersion() {
        return Version;
    }

    /**
     * The capitalized field name differs from the lowercase parameter, so the plain assignment
     * reaches the field without this; the same holds for every setter here.
     */
    public void setVersion(String version) {
        Version = version;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getMerchant() {
        return Merchant;
    }

    public void setMerchant(String merchant) {
        Merchant = merchant;
    }

    public String getTerminalCode() {
        return TerminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        TerminalCode = terminalCode;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        OrderAmount = orderAmount;
    }

    public String getOrderCurrency() {
        return OrderCurrency;
    }

    public void setOrderCurrency(String orderCurrency) {
        OrderCurrency = orderCurrency;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getOrderTimeout() {
        return OrderTimeout;
    }

    public void setOrderTimeout(String orderTimeout) {
        OrderTimeout = orderTimeout;
    }

    public String getOrderDescription() {
        return OrderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        OrderDescription = orderDescription;
    }

    public String getResponseUrl() {
        return ResponseUrl;
    }

    public void setResponseUrl(String responseUrl) {
        ResponseUrl = responseUrl;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getPayUrl() {
        return PayUrl;
    }

    public void setPayUrl(String payUrl) {
        PayUrl = payUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CardNumber);
        dest.writeString(Merchant);
        dest.writeString(OrderAmount);
        dest.writeString(OrderCurrency);
        dest.writeString(OrderDescription);
        dest.writeString(OrderNumber);
        dest.writeString(OrderTime);
        dest.writeString(OrderTimeout);
        dest.writeString(ResponseUrl);
        dest.writeString(Signature);
        dest.writeString(TerminalCode);
        dest.writeString(TransType);
        dest.writeString(Version);
        dest.writeString(PayUrl);
    }

    /**
     * The platform looks up this public static field by the name CREATOR when unmarshalling, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<ReqWebUnionPayInfo> CREATOR = new Creator<ReqWebUnionPayInfo>() {
        @Override
        public ReqWebUnionPayInfo createFromParcel(Parcel in) {
            ReqWebUnionPayInfo bean = new ReqWebUnionPayInfo();
            // Reads must follow the write order exactly, CardNumber first and PayUrl fourteenth; a
            // Parcel carries no field names, so swapping two reads silently exchanges their
            // values.
            bean.setCardNumber(in.readString());
            bean.setMerchant(in.readString());
            bean.setOrderAmount(in.readString());
            bean.setOrderCurrency(in.readString());
            bean.setOrderDescription(in.readString());
            bean.setOrderNumber(in.readString());
            bean.setOrderTime(in.readString());
            bean.setOrderTimeout(in.readString());
            bean.setResponseUrl(in.readString());
            bean.setSignature(in.readString());
            bean.setTerminalCode(in.readString());
            bean.setTransType(in.readString());
            bean.setVersion(in.readString());
            bean.setPayUrl(in.readString());
            return bean;
        }

        @Override
        public ReqWebUnionPayInfo[] newArray(int size) {
            // Returns an array of size null slots for the caller to fill.
            return new ReqWebUnionPayInfo[size];
        }
    };
}
