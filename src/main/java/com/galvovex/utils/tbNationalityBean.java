/*
 * Empty bean class with no fields or methods; it holds no state.
 */
package com.galvovex.utils;

public class tbNationalityBean {
}
