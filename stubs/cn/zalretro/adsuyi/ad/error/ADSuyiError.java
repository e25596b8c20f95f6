package cn.zalretro.adsuyi.ad.error;

/** Stand-in for the ADSuyi aggregator's error: a code and a message. */
public class ADSuyiError {
    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ADSuyiError{code=" + code + ", error='" + error + "'}";
    }
}
