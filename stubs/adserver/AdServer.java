package adserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the Lumiad ad server, a small server on the JDK's HTTP server bound to loopback. It
 * takes an ad request as AdHttpRequester sends it (a form of v=2 and json, the Base64 of the JSON of
 * the parameters), refuses an unknown appid or a sign other than md5(ts + the app's sign key) with
 * 403, and answers one material per kind of ad under /ad/<kind> and /standby/<kind> (startup,
 * banner, flow, notice, vod); banner and flow ads promote an app to download. The pictures, pages,
 * videos and packages of the materials are served under /media/; every GET under /track/ is kept
 * as a tracking ping, every call of the landing page tracker under /ad/landpage/ as a landing report.
 */
public class AdServer {
    private static final Map<String, String[]> ADS = new HashMap<>();

    static {
        ADS.put("startup", new String[]{"秋季新品发布会", "全场新品限时八折"});
        ADS.put("banner", new String[]{"消消乐大作战", "三步一关，越玩越上头"});
        ADS.put("flow", new String[]{"本地生活优惠", "附近好店五折起，下载领券"});
        ADS.put("notice", new String[]{"你有一张优惠券待领取", "满30减10，今日有效"});
        ADS.put("vod", new String[]{"三国志战略版", "看完视频领取奖励"});
    }

    /** One ad request as it arrived: its path and its decoded parameters. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<String> pings = Collections.synchronizedList(new ArrayList<>());
    /** Landing page reports: the method and address, then a POST's form. */
    public final List<String> landings = Collections.synchronizedList(new ArrayList<>());
    private final AtomicReference<Object[]> next = new AtomicReference<>();
    private final String appId, secret;
    private HttpServer server;

    /** A server for one app: its id and the key its requests are signed with. */
    public AdServer(String appId, String secret) {
        this.appId = appId;
        this.secret = secret;
    }

    /** Starts on a free loopback port. */
    public AdServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad/", this::serveAd);
        server.createContext("/standby/", this::serveAd);
        server.createContext("/media/", this::serveMedia);
        server.createContext("/ad/landpage/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            landings.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
            respond(exchange, 200, "text/plain", new byte[0]);
        });
        server.createContext("/track/", exchange -> {
            pings.add(exchange.getRequestURI().toString());
            respond(exchange, 200, "text/plain", new byte[0]);
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to point ApiUrls at, such as http://127.0.0.1:40123 */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The next signed ad request is answered with this status and body instead of its material. */
    public void answerNext(int status, String body) {
        next.set(new Object[]{status, body});
    }

    private void serveAd(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, String> params = new HashMap<>();
        try {
            if (!"2".equals(form.get("v"))) throw new IllegalArgumentException();
            String json = new String(Base64.getDecoder().decode(form.get("json")), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (RuntimeException e) {
            text(exchange, 400, "请求格式错误");
            return;
        }
        requests.add(new Request(path, params));
        String kind = path.substring(path.lastIndexOf('/') + 1);
        Object[] answer = next.getAndSet(null);
        if (!appId.equals(params.get("appid")) || !md5(params.get("ts") + secret).equals(params.get("sign"))) {
            text(exchange, 403, "签名错误");
        } else if (answer != null) {
            text(exchange, (Integer) answer[0], (String) answer[1]);
        } else if (!ADS.containsKey(kind)) {
            text(exchange, 404, "没有这类广告");
        } else {
            text(exchange, 200, new Gson().toJson(material(kind)));
        }
    }

    private Map<String, Object> material(String kind) {
        String media = url() + "/media/" + kind;
        String track = url() + "/track/" + kind + "/";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", ADS.get(kind)[0]);
        m.put("content", ADS.get(kind)[1]);
        m.put("imageUrl", media + ".png");
        m.put("uri", media + ".html");
        m.put("adico", url() + "/media/adlogo.png");
        m.put("button_text", "查看详情");
        m.put("clickreport", Collections.singletonList(track + "click?t=EVENT_TIME&x=IT_CLK_PNT_DOWN_X&y=IT_CLK_PNT_DOWN_Y&up=[IT_CLK_PNT_UP_SX, IT_CLK_PNT_UP_SY]&cid=__CLICK_ID__"));
        m.put("displayreport", Collections.singletonList(track + "display?t=EVENT_TIME"));
        if (kind.equals("flow")) {
            m.put("imageList", Arrays.asList(media + "-1.png", media + "-2.png", media + "-3.png"));
        }
        if (kind.equals("banner") || kind.equals("flow")) {
            m.put("uri", media + ".apk");
            m.put("pkg", "com.example." + kind);
            m.put("button_text", "立即下载");
            for (String event : new String[]{"startDownload", "downloaded", "startInstall", "installed", "open"}) {
                m.put(event, Collections.singletonList(track + event + "?cid=__CLICK_ID__"));
            }
            Map<String, Object> app = new LinkedHashMap<>();
            app.put("app_name", ADS.get(kind)[0]);
            app.put("app_version", "2.3.0");
            app.put("advertiser_name", "示例网络科技有限公司");
            app.put("privacy_policy_url", media + "-privacy.html");
            app.put("privacy_auth_info", "存储、网络");
            m.put("promotion", app);
        }
        if (kind.equals("notice")) {
            m.put("noticeStyle", 1);
            m.put("noticeMarkImage", url() + "/media/mark.png");
            m.put("noticeMarkDarkImage", url() + "/media/mark-dark.png");
        }
        if (kind.equals("vod")) {
            m.put("adMaterialType", 1);
            m.put("videoUrl", media + ".mp4");
            m.put("duration", 15);
            m.put("videoSize", FILE_SIZE);
            m.put("skipTime", 5);
            m.put("videoEndHtml", "<html><body><h3>" + ADS.get(kind)[0] + "</h3></body></html>");
            for (String event : new String[]{"videoLoadedReport", "videoStartReport", "videoQuarterReport", "videoHalfReport",
                    "videoThreeQuarterReport", "videoFinishReport", "videoPlayingErrorReport", "videoCacheErrorReport",
                    "videoSkipReport", "videoCloseReport", "videoMuteReport", "videoUnmuteReport", "videoCallBackReport"}) {
                m.put(event, Collections.singletonList(track + event));
            }
        }
        return m;
    }

    private static final int FILE_SIZE = 64 * 1024;

    /** A .png is a 320 x 240 picture in a colour made from its name, a .html a page, anything else 64 KiB made from its name. */
    private void serveMedia(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith(".png")) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = image.createGraphics();
            graphics.setColor(new java.awt.Color(0x404040 | path.hashCode() & 0xBFBFBF));
            graphics.fillRect(0, 0, 320, 240);
            graphics.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", bytes);
            respond(exchange, 200, "image/png", bytes.toByteArray());
        } else if (path.endsWith(".html")) {
            respond(exchange, 200, "text/html; charset=utf-8", ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] name = path.getBytes(StandardCharsets.UTF_8);
            byte[] file = new byte[FILE_SIZE];
            for (int i = 0; i < file.length; i++) file[i] = name[i % name.length];
            respond(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4", file);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void text(HttpExchange exchange, int status, String body) throws IOException {
        respond(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
