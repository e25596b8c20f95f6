package backend;

import backend.BackendServer.Call;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The content part of the backend stand-in: the top tabs of the home and channel tabs, the video
 * cards of each channel (paged), the Kuaishou videos of the KS list and a pushed episode's address.
 */
class ContentEndpoints {

    /** Home tabs: id, name, pageNum. PAGE_INDEX is the KS page, PAGE_FIND the draw videos, PAGE_BAIDU the Baidu feed. */
    static final Object[][] HOME_TABS = {{1, "推荐", "PAGE_INDEX"}, {2, "发现", "PAGE_FIND"}, {3, "热点", "PAGE_BAIDU"},
            {4, "美食", ""}, {5, "旅行", ""}, {6, "新鲜", ""}};
    /** Channel tabs: id, name, pageNum; BAIDU_ and KS_ carry the content's channel. */
    static final Object[][] CHANNEL_TABS = {{7, "资讯", "BAIDU_1022"}, {10000, "小视频", "KS_5318000013"}, {4, "美食", ""}, {5, "旅行", ""}};
    /** Video cards per channel; channel 6 has none yet. */
    static final int CARDS_PER_CHANNEL = 45;
    /** Picture sizes the cards cycle through: portrait, landscape, tall. */
    static final int[][] PICTURE_SIZES = {{540, 720}, {720, 540}, {600, 900}};

    private final BackendServer server;

    ContentEndpoints(BackendServer server) {
        this.server = server;
        server.endpoint("/bit/top/listnew", call -> tabs(HOME_TABS));
        server.endpoint("/bit/top/v3/list", call -> tabs(CHANNEL_TABS));
        server.endpoint("/bit/channel/stream", this::stream);
        server.endpoint("/bit/ks/all", call -> ksVideos());
        server.endpoint("/bit/ks/relationvideo", this::episodeUrl);
    }

    /** The play address of a pushed Kuaishou episode, by its videoId. */
    private Object episodeUrl(Call call) throws BackendServer.Failure {
        String videoId = call.query.get("videoId");
        if (videoId == null || !videoId.matches("\\d+")) {
            throw new BackendServer.Failure("100001", "参数错误：videoId");
        }
        return server.url() + "/ks/episode/" + videoId;
    }

    private static Object tabs(Object[][] tabs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("id", tabs[i][0]);
            tab.put("name", tabs[i][1]);
            tab.put("pageNum", tabs[i][2]);
            tab.put("type", 1);
            tab.put("sort", i + 1);
            tab.put("defaultY", i == 0 ? 1 : 0);
            tab.put("icon", "");
            tab.put("redirectUrl", "");
            list.add(tab);
        }
        return list;
    }

    /** One page of a channel's cards: pageSize of them from page pageIndex (from 1); every fifth moves (a GIF). */
    private Object stream(Call call) {
        JsonObject major = call.major;
        int channel = major.has("id") ? major.get("id").getAsInt() : 0;
        int size = major.has("pageSize") ? major.get("pageSize").getAsInt() : 20;
        int index = major.has("pageIndex") ? Math.max(1, major.get("pageIndex").getAsInt()) : 1;
        int total = channel == 6 ? 0 : CARDS_PER_CHANNEL;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = (index - 1) * size + 1; n <= Math.min(total, index * size); n++) {
            int[] picture = PICTURE_SIZES[n % PICTURE_SIZES.length];
            String folder = server.url() + "/img/" + picture[0] + "x" + picture[1] + "/" + channel + "-" + n;
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("videoId", channel * 1000 + n);
            card.put("vid", "v" + channel + "-" + n);
            card.put("videoTitle", "频道" + channel + " 第" + n + "个视频");
            card.put("picUrl", folder + ".png");
            card.put("picW", picture[0]);
            card.put("picH", picture[1]);
            card.put("gifState", n % 5 == 0 ? 1 : 0);
            card.put("motionGraphUrl", n % 5 == 0 ? folder + ".gif" : "");
            card.put("playLink", "");
            card.put("h5Link", "");
            card.put("sort", n);
            list.add(card);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        return page;
    }

    private static Object ksVideos() {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] names = {"快手热门", "快手美食", "快手旅行"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("externalId", String.valueOf(5230489310L + i));
            video.put("name", names[i]);
            video.put("sourceUrl", "");
            list.add(video);
        }
        return list;
    }
}
