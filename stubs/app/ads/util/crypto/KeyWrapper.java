package app.ads.util.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Stand-in for the Lumiad ad SDK core's request key wrapping: the per-request key, Base64-encoded. */
public class KeyWrapper {
    public static String wrapKey(String key) {
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
