/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, 32 characters long.
 */
package app.util;

import java.security.MessageDigest;

public class Md5Utils {
    public Md5Utils() {
    }

    public static String md5(String source) {
        try {
            MessageDigest instance = MessageDigest.getInstance("md5");
            // getBytes uses the platform's default charset, so non-ASCII input hashes according to
            // that encoding.
            byte[] digest = instance.digest(source.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                int val = b & 0xFF;
                String s = Integer.toHexString(val);
                // Integer.toHexString drops leading zeros, so bytes below 16 are padded, e.g. 0x0A
                // gives "a" then "0a".
                if (s.length() == 1) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when hashing fails, including a null source.
        return null;
    }

}
