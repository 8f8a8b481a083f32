/*
 * Wraps a result list of Strings, read through one getter.
 */
package com.galvovex.entity;

import java.util.List;

public class StringListResult {
    private List<String> result;

    public List<String> getResult() { return result; }
}
