package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Failure;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The task and wallet part of the backend stand-in: daily sign-in on a 7-day strip, reward videos
 * per ad network (a daily limit and a countdown between two), the daily watch-time welfare, the
 * new-user gift, coin and cash records, coin-to-cash exchange, cash-out, cards (bought with coins,
 * used once), and the ad orders the app asks for. A day starts at local midnight.
 */
class TaskEndpoints {

    static final int[] SIGN_REWARDS = {10, 20, 30, 40, 50, 60, 100};
    static final String[] NETWORKS = {"pangle", "gdt", "ks", "baidu", "hw", "mimo", "xlx"};
    static final int VIDEO_LIMIT = 10;
    static final int VIDEO_REWARD = 100;
    static final int VIDEO_COOLDOWN_SECONDS = 60;
    static final int NEWBIE_REWARD = 500;
    static final int ALLOWANCE_REWARD = 50;
    static final int WELFARE_FIRST_MINUTES = 10;
    static final int WELFARE_FIRST_REWARD = 100;
    static final int WELFARE_TOTAL_MINUTES = 30;
    static final int WELFARE_TOTAL_REWARD = 300;
    /** Paid for every watched step (the app reports one each 30 s of playing). */
    static final int WELFARE_STEP_REWARD = 10;
    static final int CARD_DAYS = 7;

    /** Coin-to-cash exchange items: id, name, coins, yuan. */
    static final Object[][] EXCHANGE_ITEMS = {{1, "0.1元", 1000, 0.1}, {2, "1元", 10000, 1.0}, {3, "5元", 50000, 5.0}};
    /** Cash-out rules: id, name, yuan. */
    static final Object[][] CASH_RULES = {{1, "0.3元", 0.3}, {2, "1元", 1.0}, {3, "10元", 10.0}};
    /** Carve-up covers, shown one after another until each is collected or closed: id, type (1 coins, 2 web page), name, coins. */
    static final Object[][] SHADES = {{1, 1, "分成碎片", 88}, {2, 2, "分成活动", 0}};
    /**
     * Cards sold for coins: id, name, coins, card type. Used, a card works that day: 2 speed-up
     * (each watched minute counts twice), 3 double (reward videos pay double), 4 withdrawal (the
     * cash balance goes out to the Alipay account given), 6 exchange (all coins become cash at the
     * exchange rate).
     */
    static final Object[][] CARD_ITEMS = {{1, "加速卡", 1000, 2}, {2, "翻倍卡", 2000, 3}, {3, "提现卡", 5000, 4}, {4, "兑换卡", 3000, 6}};

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One card a user holds. */
    static class Card {
        final int id;
        final int rewardType;
        final String rewardName;
        final LocalDateTime created = LocalDateTime.now();
        final LocalDateTime expires = created.plusDays(CARD_DAYS);
        LocalDateTime updated = created;
        int state = 1;

        Card(int id, int rewardType, String rewardName) {
            this.id = id;
            this.rewardType = rewardType;
            this.rewardName = rewardName;
        }
    }

    /** A user's coins, cash and task progress. */
    static class Wallet {
        long coins;
        double cash;
        int signStreak;
        LocalDate lastSign;
        LocalDate signVideoAwarded;
        LocalDate speedDay;
        LocalDate doubleDay;
        LocalDate day = LocalDate.now();
        int watchMinutes;
        boolean newbieReceived;
        final Map<String, Integer> videosDone = new HashMap<>();
        final Map<String, Long> nextVideoAt = new HashMap<>();
        final List<Map<String, Object>> coinRecords = new ArrayList<>();
        final List<Map<String, Object>> cashRecords = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final Map<String, Integer> adEvents = new HashMap<>();
        /** Carve-up covers collected, covers closed (no longer shown), and the one last shown. */
        final java.util.Set<Integer> shadesDone = new java.util.HashSet<>();
        final java.util.Set<Integer> shadesClosed = new java.util.HashSet<>();
        int shadeShown;

        /** Clears the day's progress once the date has changed. */
        Wallet today() {
            LocalDate now = LocalDate.now();
            if (!now.equals(day)) {
                day = now;
                watchMinutes = 0;
                videosDone.clear();
            }
            return this;
        }

        void addCoins(long amount, String reason) {
            coins += amount;
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", coinRecords.size() + 1);
            record.put("name", reason);
            record.put("coinCount", amount);
            record.put("createTime", LocalDateTime.now().format(TIME));
            coinRecords.add(0, record);
        }

        void addCash(double amount, String reason) {
            cash = Math.round((cash + amount) * 100) / 100.0;
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", cashRecords.size() + 1);
            record.put("name", reason);
            record.put("amount", amount);
            record.put("createTime", LocalDateTime.now().format(TIME));
            cashRecords.add(0, record);
        }
    }

    private int nextCardId = 1;

    private final BackendServer server;

    TaskEndpoints(BackendServer server) {
        this.server = server;
        server.endpoint("/bit/getshadeinfo", call -> shade(call.user().wallet));
        server.endpoint("/bit/uc/addshadecoin", call -> shadeCoins(call.user().wallet, integer(call.major, "shadeId")));
        server.endpoint("/bit/uc/closeshade", call -> {
            Wallet wallet = call.user().wallet;
            wallet.shadesClosed.add(wallet.shadeShown);
            return null;
        });
        server.endpoint("/bit/uc/signin", call -> signIn(call.user().wallet.today()));
        server.endpoint("/bit/uc/signintask", call -> signInDays(call.user().wallet.today()));
        server.endpoint("/bit/uc/autosigninspirecoin", call -> signInVideo(call.user().wallet.today()));
        server.endpoint("/bit/uc/inspirecoin", call -> incentiveTasks(call.user().wallet.today()));
        server.endpoint("/bit/uc/countdown", call -> countdown(call.user().wallet, string(call.major, "code")));
        server.endpoint("/bit/uc/addinspirecoin", call -> rewardVideo(call.user().wallet.today(), string(call.major, "code"), call.major));
        server.endpoint("/bit/uc/addvoiceinspirecoin", call -> rewardVideo(call.user().wallet.today(), "xlx", call.major));
        server.endpoint("/bit/uc/aftermealcoin", call -> coins(call.user().wallet, ALLOWANCE_REWARD, "看福利视频"));
        server.endpoint("/bit/uc/v2/dailywelfaretask", call -> dailyWelfare(call.user().wallet.today()));
        server.endpoint("/bit/uc/adddailywelfare", call -> watchMinute(call.user().wallet.today()));
        server.endpoint("/bit/uc/durationinfo", call -> schedule(call.user().wallet.today()));
        server.endpoint("/bit/uc/newpeopletask", call -> newbieTask(call.user().wallet));
        server.endpoint("/bit/uc/receivenewpeopletask", call -> receiveNewbieGift(call.user().wallet));
        server.endpoint("/bit/uc/getwelfaretask", call -> welfareTasks());
        server.endpoint("/bit/uc/commonservice", call -> services());
        server.endpoint("/bit/uc/coincash", call -> earnings(call.user().wallet.today()));
        server.endpoint("/bit/uc/coinlist", call -> page(call.user().wallet.coinRecords, call.major));
        server.endpoint("/bit/uc/cashlist", call -> page(call.user().wallet.cashRecords, call.major));
        server.endpoint("/bit/exchange/list", call -> exchangeItems());
        server.endpoint("/bit/exchange/amount", call -> exchange(call.user().wallet, integer(call.major, "coinId")));
        server.endpoint("/bit/uc/cashoutaccount", call -> withdrawalTypes());
        server.endpoint("/bit/uc/cashoutrule", call -> cashRules());
        server.endpoint("/bit/uc/cashout", call -> cashOut(call.user().wallet, integer(call.major, "cashId"), call.major));
        server.endpoint("/bit/uc/getauthorizeparam", call -> alipayAuthInfo(call.user().wallet));
        server.endpoint("/bit/coinexchange/list", call -> cardItems());
        server.endpoint("/bit/coinexchange/exchangecard", call -> buyCard(call.user().wallet, integer(call.major, "coinId")));
        server.endpoint("/bit/card/list", call -> cards(call.user().wallet, integer(call.major, "loadType")));
        server.endpoint("/bit/card/use", call -> useCard(call.user().wallet.today(), integer(call.major, "cartId"), call.major));
        for (String event : new String[]{"/bit/adget", "/bit/adshow", "/bit/adclick", "/bit/adfinish"}) {
            server.endpoint(event, call -> adEvent(call.user().wallet, event));
        }
        server.endpoint("/bit/getadvertiserrelation", this::adOrder);
        server.endpoint("/bit/advert/report", call -> {
            call.user().wallet.adEvents.merge("/bit/advert/report", 1, Integer::sum);
            return null;
        });
    }

    private static String string(JsonObject major, String key) {
        return BackendServer.string(major, key);
    }

    private static int integer(JsonObject major, String key) throws Failure {
        String value = string(major, key);
        try {
            return (int) Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            throw new Failure("100001", "参数错误：" + key);
        }
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // ---- sign-in ----

    private boolean signedToday(Wallet wallet) {
        return LocalDate.now().equals(wallet.lastSign);
    }

    /** Days signed in the current streak, counting today only once signed. */
    private int streak(Wallet wallet) {
        if (wallet.lastSign == null || wallet.lastSign.isBefore(LocalDate.now().minusDays(1))) {
            return 0;
        }
        return wallet.signStreak;
    }

    private Object signIn(Wallet wallet) {
        if (signedToday(wallet)) {
            return map("code", "0", "msg", "今日已签到", "coinCount", 0);
        }
        int day = streak(wallet) % SIGN_REWARDS.length;
        int reward = SIGN_REWARDS[day];
        wallet.signStreak = streak(wallet) + 1;
        wallet.lastSign = LocalDate.now();
        wallet.addCoins(reward, "签到奖励");
        return map("code", "1", "msg", "签到成功，获得" + reward + "金币", "coinCount", reward);
    }

    private Object signInDays(Wallet wallet) {
        int streak = streak(wallet);
        int done = streak == 0 ? 0 : (streak - 1) % SIGN_REWARDS.length + 1;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < SIGN_REWARDS.length; i++) {
            days.add(map("id", i + 1, "name", "第" + (i + 1) + "天", "description", "签到得" + SIGN_REWARDS[i] + "金币",
                    "rewardCount", SIGN_REWARDS[i], "signinStatus", i < done ? 1 : 0));
        }
        return map("currentDayStatus", signedToday(wallet) ? 1 : 0, "list", days, "number", streak);
    }

    /** The sign-in bonus video: once a day, after signing in, as much again as the day's sign-in reward. */
    private Object signInVideo(Wallet wallet) throws Failure {
        if (!signedToday(wallet)) {
            throw new Failure("200001", "请先签到");
        }
        if (LocalDate.now().equals(wallet.signVideoAwarded)) {
            throw new Failure("200002", "今日签到奖励已翻倍");
        }
        wallet.signVideoAwarded = LocalDate.now();
        int reward = SIGN_REWARDS[(streak(wallet) - 1) % SIGN_REWARDS.length];
        return coins(wallet, reward, "签到翻倍奖励");
    }

    // ---- reward videos ----

    private Object incentiveTasks(Wallet wallet) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (String network : NETWORKS) {
            tasks.add(map("advertiserCode", network, "name", "看视频赚金币", "description", "每次奖励" + VIDEO_REWARD + "金币",
                    "taskCount", VIDEO_LIMIT, "finishTaskCount", wallet.videosDone.getOrDefault(network, 0)));
        }
        return tasks;
    }

    private Object countdown(Wallet wallet, String network) {
        long left = wallet.nextVideoAt.getOrDefault(network, 0L) - System.currentTimeMillis();
        return map("time", left <= 0 ? 0 : (int) Math.ceil(left / 1000.0));
    }

    /** A finished reward video (type 1) pays once its network's countdown is over, up to the daily limit. */
    private Object rewardVideo(Wallet wallet, String network, JsonObject major) throws Failure {
        if (network == null) {
            throw new Failure("100001", "参数错误：code");
        }
        if (!"1".equals(string(major, "type")) && !"1.0".equals(string(major, "type"))) {
            return map("coinCount", 0);
        }
        int done = wallet.videosDone.getOrDefault(network, 0);
        if (done >= VIDEO_LIMIT) {
            throw new Failure("200003", "今日任务已完成");
        }
        if (wallet.nextVideoAt.getOrDefault(network, 0L) > System.currentTimeMillis()) {
            throw new Failure("200004", "请稍后再来");
        }
        wallet.videosDone.put(network, done + 1);
        wallet.nextVideoAt.put(network, System.currentTimeMillis() + VIDEO_COOLDOWN_SECONDS * 1000L);
        return coins(wallet, LocalDate.now().equals(wallet.doubleDay) ? 2 * VIDEO_REWARD : VIDEO_REWARD, "看视频奖励");
    }

    private Object coins(Wallet wallet, int reward, String reason) {
        wallet.addCoins(reward, reason);
        return map("coinCount", reward);
    }

    // ---- daily watch-time welfare ----

    private int welfareCoins(Wallet wallet) {
        return wallet.watchMinutes * WELFARE_STEP_REWARD
                + (wallet.watchMinutes >= WELFARE_FIRST_MINUTES ? WELFARE_FIRST_REWARD : 0)
                + (wallet.watchMinutes >= WELFARE_TOTAL_MINUTES ? WELFARE_TOTAL_REWARD : 0);
    }

    private Object dailyWelfare(Wallet wallet) {
        return map("coinCount", welfareCoins(wallet), "firstStageDuration", WELFARE_FIRST_MINUTES,
                "duration", Math.max(0, WELFARE_TOTAL_MINUTES - wallet.watchMinutes),
                "totalDuration", WELFARE_TOTAL_MINUTES, "watchDuration", wallet.watchMinutes);
    }

    /** One more step watched: it pays its step coins, and each stage pays when it is reached. Answers this step's coins. */
    private Object watchMinute(Wallet wallet) {
        int before = welfareCoins(wallet);
        for (int i = LocalDate.now().equals(wallet.speedDay) ? 2 : 1; i > 0 && wallet.watchMinutes < WELFARE_TOTAL_MINUTES; i--) {
            wallet.watchMinutes++;
        }
        int paid = welfareCoins(wallet) - before;
        if (paid > 0) {
            wallet.addCoins(paid, "观看时长奖励");
        }
        Map<String, Object> step = schedule(wallet);
        step.put("coinCount", paid);
        return step;
    }

    private Map<String, Object> schedule(Wallet wallet) {
        return map("duration", wallet.watchMinutes, "totalDuration", WELFARE_TOTAL_MINUTES, "coinCount", welfareCoins(wallet));
    }

    // ---- new-user gift and lists ----

    private Object newbieTask(Wallet wallet) {
        return map("name", "新人礼包", "description", "新用户专享，领取即得金币", "rewardCount", NEWBIE_REWARD,
                "receiveStatus", wallet.newbieReceived ? 1 : 0);
    }

    private Object receiveNewbieGift(Wallet wallet) throws Failure {
        if (wallet.newbieReceived) {
            throw new Failure("200005", "新人礼包已领取");
        }
        wallet.newbieReceived = true;
        wallet.addCoins(NEWBIE_REWARD, "新人礼包");
        return "领取成功，获得" + NEWBIE_REWARD + "金币";
    }

    /** Shown to everyone: the app sends a logged-out user to the login screen. */
    private Object welfareTasks() {
        List<Map<String, Object>> tasks = new ArrayList<>();
        tasks.add(map("name", "邀请好友", "description", "每邀请一位好友得金币", "redirectUrl", server.url() + "/h5/invite"));
        tasks.add(map("name", "玩游戏赚金币", "description", "试玩小游戏领金币", "redirectUrl", "xlx://box"));
        return tasks;
    }

    /** The "my" tab's services: type 1 opens its link outside the app, any other type an in-app page. */
    private Object services() {
        List<Map<String, Object>> services = new ArrayList<>();
        services.add(map("id", 1, "name", "常见问题", "icon", "", "redirectUrl", server.url() + "/h5/faq?from=app", "type", 2));
        services.add(map("id", 2, "name", "联系客服", "icon", "", "redirectUrl", "mailto:service@video-app.example", "type", 1));
        services.add(map("id", 3, "name", "卡包", "icon", "", "redirectUrl", "demoearnings://com.cylara.video_card_bag_activity", "type", 1));
        services.add(map("id", 4, "name", "金币兑换", "icon", "", "redirectUrl", "demoearnings://com.cylara.video_coin_exchange_activity", "type", 1));
        return services;
    }

    // ---- carve-up covers ----

    private Object shade(Wallet wallet) {
        for (Object[] shade : SHADES) {
            if (!wallet.shadesDone.contains((Integer) shade[0]) && !wallet.shadesClosed.contains((Integer) shade[0])) {
                wallet.shadeShown = (Integer) shade[0];
                String page = (Integer) shade[1] == 2 ? server.url() + "/h5/carveup" : "";
                return map("id", shade[0], "showStatus", 1, "type", shade[1], "imgUrl", server.url() + "/img/shade" + shade[0] + ".png",
                        "name", shade[2], "redirectUrl", page);
            }
        }
        return map("id", 0, "showStatus", 0, "type", 0, "imgUrl", "", "name", "", "redirectUrl", "");
    }

    private Object shadeCoins(Wallet wallet, int shadeId) throws Failure {
        for (Object[] shade : SHADES) {
            if ((Integer) shade[0] == shadeId && (Integer) shade[1] == 1 && wallet.shadesDone.add(shadeId)) {
                wallet.addCoins((Integer) shade[3], (String) shade[2]);
                return map("coinCount", shade[3]);
            }
        }
        throw new Failure("100012", "已领取");
    }

    private Object earnings(Wallet wallet) {
        return map("amount", wallet.cash, "coinCount", wallet.coins, "duration", wallet.watchMinutes, "lockAmount", 0.0);
    }

    private Object page(List<Map<String, Object>> records, JsonObject major) {
        int size = major.has("pageSize") ? major.get("pageSize").getAsInt() : 20;
        int index = major.has("pageIndex") ? Math.max(1, major.get("pageIndex").getAsInt()) : 1;
        int from = Math.min(records.size(), (index - 1) * size);
        return new ArrayList<>(records.subList(from, Math.min(records.size(), from + size)));
    }

    // ---- exchange and cash-out ----

    private Object exchangeItems() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] item : EXCHANGE_ITEMS) {
            items.add(map("id", item[0], "name", item[1], "coinCount", item[2], "amount", item[3]));
        }
        return items;
    }

    private static Object[] find(Object[][] items, int id) throws Failure {
        for (Object[] item : items) {
            if ((int) item[0] == id) {
                return item;
            }
        }
        throw new Failure("100001", "参数错误：没有这一项");
    }

    /** Coins to cash at the item's rate. */
    private Object exchange(Wallet wallet, int id) throws Failure {
        Object[] item = find(EXCHANGE_ITEMS, id);
        int cost = (int) item[2];
        if (wallet.coins < cost) {
            throw new Failure("200006", "金币不足");
        }
        wallet.addCoins(-cost, "兑换" + item[1]);
        wallet.addCash((double) item[3], "金币兑换");
        return map("amount", wallet.cash, "coinCount", wallet.coins);
    }

    private Object withdrawalTypes() {
        List<Map<String, Object>> types = new ArrayList<>();
        types.add(map("name", "支付宝", "nickName", "alipay", "status", 1));
        types.add(map("name", "微信", "nickName", "weixin", "status", 1));
        return types;
    }

    private Object cashRules() {
        List<Map<String, Object>> rules = new ArrayList<>();
        for (Object[] rule : CASH_RULES) {
            rules.add(map("id", rule[0], "name", rule[1], "amount", rule[2], "dailyCount", 1, "cornerScheme", "",
                    "description", "每日限提1次"));
        }
        return rules;
    }

    private Object cashOut(Wallet wallet, int id, JsonObject major) throws Failure {
        double amount = (double) find(CASH_RULES, id)[2];
        if (string(major, "aliUid") == null && string(major, "openId") == null) {
            throw new Failure("200007", "请先绑定提现账户");
        }
        if (wallet.cash + 1e-9 < amount) {
            throw new Failure("200008", "余额不足");
        }
        wallet.addCash(-amount, "提现");
        return "提现申请已提交";
    }

    private Object alipayAuthInfo(Wallet wallet) {
        return "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + UUID.randomUUID();
    }

    // ---- cards ----

    private Object cardItems() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] item : CARD_ITEMS) {
            items.add(map("id", item[0], "name", item[1], "coinCount", item[2], "description", item[2] + "金币兑换", "picPath", ""));
        }
        return items;
    }

    private Object buyCard(Wallet wallet, int id) throws Failure {
        Object[] item = find(CARD_ITEMS, id);
        int cost = (int) item[2];
        if (wallet.coins < cost) {
            throw new Failure("200006", "金币不足");
        }
        wallet.addCoins(-cost, "兑换" + item[1]);
        wallet.cards.add(new Card(nextCardId++, (int) item[3], (String) item[1]));
        return map("amount", wallet.cash, "coinCount", wallet.coins);
    }

    private static boolean expired(Card card) {
        return card.state == 1 && card.expires.isBefore(LocalDateTime.now());
    }

    /** loadType 1: usable, 2: used, 3: expired. */
    private Object cards(Wallet wallet, int loadType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : wallet.cards) {
            boolean show = loadType == 1 ? card.state == 1 && !expired(card) : loadType == 2 ? card.state == 2 : expired(card);
            if (show) {
                list.add(map("id", card.id, "rewardType", card.rewardType, "rewardName", card.rewardName, "state", card.state,
                        "createTime", card.created.format(TIME), "updateTime", card.updated.format(TIME),
                        "expiryTime", card.expires.format(TIME)));
            }
        }
        return list;
    }

    private Object useCard(Wallet wallet, int id, JsonObject major) throws Failure {
        for (Card card : wallet.cards) {
            if (card.id == id) {
                if (card.state != 1 || expired(card)) {
                    throw new Failure("200009", "卡券不可用");
                }
                if (card.rewardType == 2) {
                    wallet.speedDay = LocalDate.now();
                } else if (card.rewardType == 3) {
                    wallet.doubleDay = LocalDate.now();
                } else if (card.rewardType == 4) {
                    if (string(major, "aliUid") == null) {
                        throw new Failure("200007", "请先授权支付宝");
                    }
                    if (wallet.cash <= 0) {
                        throw new Failure("200008", "余额不足");
                    }
                    wallet.addCash(-wallet.cash, "提现卡提现");
                } else if (card.rewardType == 6) {
                    double yuan = wallet.coins / 10000.0;
                    wallet.addCoins(-wallet.coins, "兑换卡兑换");
                    wallet.addCash(yuan, "兑换卡兑换");
                }
                card.state = 2;
                card.updated = LocalDateTime.now();
                return null;
            }
        }
        throw new Failure("200009", "卡券不可用");
    }

    // ---- ads ----

    private Object adEvent(Wallet wallet, String event) {
        wallet.adEvents.merge(event, 1, Integer::sum);
        return null;
    }

    /** The ad networks to try, in order, for a place in the app (by code, or by channel ad type). */
    private Object adOrder(Call call) {
        String code = string(call.major, "code");
        String channelType = string(call.major, "channelAdType");
        String[] order;
        if ("launch".equals(code)) {
            order = new String[]{"pangle", "gdt", "ks", "baidu", "hw"};
        } else if ("Banner".equals(code) || "2".equals(channelType)) {
            order = new String[]{"gdt", "pangle", "mimo", "hw"};
        } else if ("3".equals(channelType)) {
            order = new String[]{"ks", "pangle"};
        } else if ("1".equals(channelType)) {
            order = new String[]{"pangle", "ks"};
        } else {
            order = new String[]{"pangle", "gdt", "ks"};
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < order.length; i++) {
            list.add(map("advertiserCode", order[i], "advertiserId", String.valueOf(i + 1), "advertiserName", order[i],
                    "description", "", "intervalTime", i == order.length - 1 ? 5 : 0));
        }
        return list;
    }
}
