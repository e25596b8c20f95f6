/*
 * Fills placeholder tokens in ad tracking URLs with live values: the current time in whole
 * seconds, and click coordinates given either as eight integers or read from a click record.
 * Failures are printed and swallowed, so the caller gets the URL as far as it was replaced, or
 * null.
 */
package app.device;

import ad.core.ClickInfo;

public class MacroReplacer {
    public MacroReplacer() {
    }

    public static String replaceTimestamp(String url) {
        try {
            // Integer division turns milliseconds into whole seconds, e.g. 12345678 ms becomes
            // "12345"; a null url throws inside the try and is returned as null.
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            url = url.replace("EVENT_TIME", time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Returns null for null input. The DOWN_X token is not a substring of DOWN_SX (likewise for
     * the other pairs), so replacing the plain tokens first leaves the S variants intact for their
     * own replacements.
     */
    public static String replaceClickMacros(String rawClickUrl, int downX, int downY, int upX, int upY, int downSX, int downSY, int upSX, int upSY) {
        if (rawClickUrl == null) {
            return null;
        } else {
            try {
                rawClickUrl = rawClickUrl.replace("IT_CLK_PNT_DOWN_X", downX + "");
                rawClickUrl = rawClickUrl.replace("IT_CLK_PNT_DOWN_SX", downSX + "");
                rawClickUrl = rawClickUrl.replace("IT_CLK_PNT_DOWN_Y", downY + "");
                rawClickUrl = rawClickUrl.replace("IT_CLK_PNT_DOWN_SY", downSY + "");
                rawClickUrl = rawClickUrl.replace("IT_CLK_PNT_UP_X", upX + "");
                rawClickUrl = rawClickUrl.replace("IT_CLK_PNT_UP_SX", upSX + "");
                rawClickUrl = rawClickUrl.replace("IT_CLK_PNT_UP_Y", upY + "");
                rawClickUrl = rawClickUrl.replace("IT_CLK_PNT_UP_SY", upSY + "");
                // After the tokens are filled, any literal square brackets left in the URL are
                // percent-encoded.
                rawClickUrl = rawClickUrl.replace("[", "%5b");
                rawClickUrl = rawClickUrl.replace("]", "%5d");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rawClickUrl;
        }
    }

    public static String replaceMacros(String rawClickUrl, ClickInfo clickInfo) {
        // A missing click record fills every coordinate token with 0.
        return clickInfo == null ? replaceClickMacros(rawClickUrl, 0, 0, 0, 0, 0, 0, 0, 0) : replaceClickMacros(rawClickUrl, clickInfo.getDownX(), clickInfo.getDownY(), clickInfo.getUpX(), clickInfo.getUpY(), clickInfo.getDownSX(), clickInfo.getDownSY(), clickInfo.getUpSX(), clickInfo.getUpSY());
    }

}
