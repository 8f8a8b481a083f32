/*
 * Holds one payInfo string, exposed read-only through its getter.
 */
package com.galvovex.entity;

public class ReqPayInfo {
    private String payInfo;
    public String getPayInfo() { return payInfo; }
}
