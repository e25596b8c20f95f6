/*
 * Parses once in the constructor, and the getters only return the stored fields. Each of the three
 * values is null when the map is null, when its entry is absent or when the key never appears in
 * the result string.
 */
package com.pridador.video.common.pay.alipay;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 取自结果 Map，result_code、user_id 取自其中 result 串
 * （"key=value&key=value"）。removeBrackets 为 true 时去掉值两端的引号。
 */
public class AuthResult {
    private final String resultStatus;
    private final String resultCode;
    private final String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        Map<String, String> fields = new HashMap<>();
        String result = rawResult == null ? null : rawResult.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                // The test eq > 0 skips pairs with no '=' and pairs with an empty key. A later
                // duplicate key overwrites an earlier one. A value keeps everything after the
                // first '='. For example, user_id="42" with removeBrackets true stores 42.
                if (eq > 0) {
                    String value = pair.substring(eq + 1);
                    // Requiring a length of at least 2 keeps a lone quote character from counting
                    // as both the opening and the closing quote.
                    if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    fields.put(pair.substring(0, eq), value);
                }
            }
        }
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        resultCode = fields.get("result_code");
        userId = fields.get("user_id");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUserId() {
        return userId;
    }
}
