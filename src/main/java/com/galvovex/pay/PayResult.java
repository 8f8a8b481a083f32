/*
 * Pulls the resultStatus and result values out of a semicolon-separated string, ignoring every
 * other part.
 */
package com.galvovex.pay;

import android.text.TextUtils;

/**
 * Alipay's result string: resultStatus={9000};result={...};memo={...}.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // This test runs before the one for result, because resultStatus also starts with
            // result and would otherwise be stored there.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            }
        }
    }

    /**
     * Returns the text between key={ and the last }; for example, resultStatus={abc} gives abc.
     */
    private static String value(String part, String key) {
        String prefix = key + "={";
        return part.substring(prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
