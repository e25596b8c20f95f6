package cn.zalretro.adsuyi.ad.error;

/** Stand-in for the ADSuyi aggregator's error: a code and a message. */
public class ADSuyiError {
    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    /** A platform's error, naming the platform and the ad position in its message. */
    public static ADSuyiError createErrorDesc(String platform, String posId, int code, String msg) {
        return new ADSuyiError(code, "platform: " + platform + ", posId: " + posId + ", " + msg);
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ADSuyiError{code=" + code + ", error='" + error + "'}";
    }
}
