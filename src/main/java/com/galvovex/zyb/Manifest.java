/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.galvovex.zyb;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.galvovex.zyb.permission.JPUSH_MESSAGE";
    }
}
