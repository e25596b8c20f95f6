package app.device.response;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Stand-in for the Lumiad ad SDK core's payload codec: Base64 JSON text back into its object, null when it is none. */
public class ResponseDecoder {
    public static JSONObject decode(String base64Json) {
        try {
            return new JSONObject(new String(Base64.decode(base64Json, Base64.NO_WRAP), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
