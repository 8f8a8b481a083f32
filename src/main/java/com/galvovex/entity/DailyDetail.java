/*
 * Holds one detail line of a charge listing: nine String fields and one Double total. Each field
 * has a plain getter and setter, with no validation and no derived values.
 */
package com.galvovex.entity;

public class DailyDetail {

    /**
     * 单位 Unit unitPrice 用量 Quantity
     */

    private String Amount;
    private String Quantity;
    private String NAME;
    private String Spec;
    private String FeeKindName;
    /**
     * The only field that is not a String; it is stored boxed but exposed as a primitive double.
     */
    private Double total;
    private String Seq;
    private String AccountDate;
    private String Unit;
    /**
     * Unit price is kept as text, like Amount and Quantity; nothing here multiplies them or ties
     * them to total.
     */
    private String UnitPrice;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getSpec() {
        return Spec;
    }

    public void setSpec(String Spec) {
        this.Spec = Spec;
    }

    public String getFeeKindName() {
        return FeeKindName;
    }

    public void setFeeKindName(String FeeKindName) {
        this.FeeKindName = FeeKindName;
    }

    /**
     * Auto-unboxes the stored Double, so reading it before setTotal has been called throws
     * NullPointerException.
     */
    public double getTotal() {
        return total;
    }

    /**
     * The double argument is boxed on store, so after this call total is never null.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public String getSeq() {
        return Seq;
    }

    public void setSeq(String Seq) {
        this.Seq = Seq;
    }

    public String getAccountDate() {
        return AccountDate;
    }

    public void setAccountDate(String AccountDate) {
        this.AccountDate = AccountDate;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String UnitPrice) {
        this.UnitPrice = UnitPrice;
    }
}
