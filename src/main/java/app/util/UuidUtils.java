/*
 * Returns the first length characters of a random UUID's 32 hex digits.
 */
package app.util;

import java.util.UUID;

public class UuidUtils {
    public UuidUtils() {
    }

    public static String randomUuid(int length) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // Length is clamped to 0..32, so 40 yields all 32 characters and -3 an empty string.
        if (length < 0) {
            length = 0;
        } else if (length > uuid.length()) {
            length = uuid.length();
        }
        return uuid.substring(0, length);
    }

}
