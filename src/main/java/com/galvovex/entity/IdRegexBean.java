/*
 * Wraps a result list that pairs an ID type with a regular expression string. Nothing here
 * compiles or applies the pattern.
 */
package com.galvovex.entity;

import java.util.List;

public class IdRegexBean {
    private List<IdRegex> result;
    public List<IdRegex> getResult() { return result; }

    public static class IdRegex {
        private String type;
        private String regex;
        public String getType() { return type; }
        public String getRegex() { return regex; }
    }
}
