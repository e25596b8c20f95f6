package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Alipay SDK's authorisation (no Alipay app here): authV2 answers as the app does
 * for an ordinary account that agrees: status 9000 and a result string with result code 200, a
 * fresh auth code and the account's user id. The user id is the same for every call.
 */
public class AuthTask {
    private static final String USER_ID = "2088" + String.format("%012d", Math.abs(UUID.randomUUID().getLeastSignificantBits()) % 1_000_000_000_000L);

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&auth_code=" + UUID.randomUUID().toString().replace("-", "")
                + "&scope=auth_user&user_id=" + USER_ID);
        return result;
    }
}
