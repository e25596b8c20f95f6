package app.config;

/**
 * Stand-in for the Lumiad ad SDK core's ad server addresses. The system property app.ad.serverUrl
 * (such as http://127.0.0.1:40123) points them at an ad server; unset, there is none and loads fail.
 */
public class ApiUrls {
    private static final String base = System.getProperty("app.ad.serverUrl");
    public static String startupUrl = url("/ad/startup");
    public static String startupStandbyUrl = url("/standby/startup");
    public static String bannerUrl = url("/ad/banner");
    public static String bannerStandbyUrl = url("/standby/banner");
    public static String flowUrl = url("/ad/flow");
    public static String flowStandbyUrl = url("/standby/flow");
    public static String noticeAdUrl = url("/ad/notice");
    public static String vodUrl = url("/ad/vod");
    /** Where landing pages are reported (in the code, https://api.sdk.example/ad/landpage/api.php). */
    public static String landPageUrl = url("/ad/landpage/api.php");

    private static String url(String path) {
        return base == null ? null : base + path;
    }
}
