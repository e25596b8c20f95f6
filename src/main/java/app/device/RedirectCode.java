/*
 * Reports whether an HTTP status is 302, 301 or 303, the redirect constants used from
 * HttpURLConnection; 307 and 308 give false.
 */
package app.device;

import java.net.HttpURLConnection;

public class RedirectCode {


    // 判断是否为重定向响应码
    public static boolean isRedirectCode(int code) {
        if (HttpURLConnection.HTTP_MOVED_TEMP == code
                || HttpURLConnection.HTTP_MOVED_PERM == code
                || HttpURLConnection.HTTP_SEE_OTHER == code) {
            return true;
        } else {
            return false;
        }
    }
}
