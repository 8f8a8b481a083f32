/*
 * Holds a PayList list and eight String fields, among them totalFeeAmount, treatFeeAmount,
 * selfPayAmout and accountAmout. The amounts are text, so callers parse them before doing any
 * arithmetic. Every field has a getter and none has a setter.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqPayDetail {
    private List<PayList> payList;
    private String totalFeeAmount;
    private String treatFeeAmount;
    private String selfPayAmout;
    private String accountAmout;
    private String prePayNotice;
    private String infoRmk;
    /**
     * enableFlag is a String, not a boolean, so callers compare its text.
     */
    private String enableFlag;
    private String selfPayMsg;
    public List<PayList> getPayList() { return payList; }
    public String getTotalFeeAmount() { return totalFeeAmount; }
    public String getTreatFeeAmount() { return treatFeeAmount; }
    public String getSelfPayAmout() { return selfPayAmout; }
    public String getAccountAmout() { return accountAmout; }
    public String getPrePayNotice() { return prePayNotice; }
    public String getInfoRmk() { return infoRmk; }
    public String getEnableFlag() { return enableFlag; }
    public String getSelfPayMsg() { return selfPayMsg; }
}
