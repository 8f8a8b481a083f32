package com.galvovex.zyb;

/**
 * The old name of URLManager's address lookup.
 */
public class ApiUrlProvider {
    private static final ApiUrlProvider instance = new ApiUrlProvider();

    public static ApiUrlProvider getInstance() {
        return instance;
    }

    public String getUrl(String key) {
        return URLManager.instance().getProtocolAddress(key);
    }
}
