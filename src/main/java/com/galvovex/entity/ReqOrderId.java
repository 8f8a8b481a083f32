/*
 * Outcome holder with orderId, errorMessage and a success flag that stays false when unset.
 */
package com.galvovex.entity;

public class ReqOrderId {
    private String orderId;
    private String errorMessage;
    private boolean success;
    public String getOrderId() { return orderId; }
    public String getErrorMessage() { return errorMessage; }
    public boolean isSuccess() { return success; }
}
