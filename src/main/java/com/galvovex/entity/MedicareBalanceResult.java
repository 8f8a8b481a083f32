/*
 * Reply with a code, a message and the balance, which is kept as a string.
 */
package com.galvovex.entity;

public class MedicareBalanceResult {
    private String code;
    private String msg;
    private String balance;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getBalance() { return balance; }
}
