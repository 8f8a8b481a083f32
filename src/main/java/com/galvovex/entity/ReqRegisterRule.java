/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.galvovex.entity;

public class ReqRegisterRule {
}
