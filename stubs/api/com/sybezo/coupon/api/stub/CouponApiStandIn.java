/*
 * Stand-in for the coupon API server the app calls through CouponService (base URL
 * https://openapi.example/api/), which cannot be reached here.
 */
package com.sybezo.coupon.api.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small HTTP server on the JDK's com.sun.net.httpserver, listening on 127.0.0.1 on a free port,
 * serving every path of CouponService as GET with query parameters from the data file
 * coupon-data.json on the class path. It filters, sorts, pages and ranks that data as the
 * parameters ask, and answers in the envelope CernoHttpCommonResponse reads:
 * {"errCode": 0, "errDesc": "成功", "result": ...}. It does not check the sign.
 */
public final class CouponApiStandIn {

    private static final String IMG = "https://img.example/";
    private static final int GOODS_REMOVED = 3001;
    private static final Object NO_SUCH_PATH = new Object();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    /** The port of the last run, taken again on a restart, since CouponApi keeps its first base URL. */
    private static int lastPort;
    private static Data data;

    private CouponApiStandIn() {
    }

    /**
     * Starts the server (once; later calls return the running one's address) and returns the base
     * URL for CouponApi, "http://127.0.0.1:<port>/api/".
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            if (data == null) {
                Reader reader = new InputStreamReader(CouponApiStandIn.class.getResourceAsStream("/coupon-data.json"), StandardCharsets.UTF_8);
                data = GSON.fromJson(reader, Data.class);
                reader.close();
            }
            InetAddress host = InetAddress.getByName("127.0.0.1");
            try {
                server = HttpServer.create(new InetSocketAddress(host, lastPort), 0);
            } catch (IOException e) {
                server = HttpServer.create(new InetSocketAddress(host, 0), 0);
            }
            server.createContext("/api/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answer(exchange);
                }
            });
            server.start();
            lastPort = server.getAddress().getPort();
        }
        return "http://127.0.0.1:" + lastPort + "/api/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        Map<String, Object> body = new LinkedHashMap<>();
        int status = 200;
        Object result = route(path, q);
        if (result == NO_SUCH_PATH) {
            status = 404;
            body.put("errCode", 404);
            body.put("errDesc", "no such path: " + path);
            result = null;
        } else if (result == null) {
            body.put("errCode", GOODS_REMOVED);
            body.put("errDesc", "商品已下架");
        } else {
            body.put("errCode", 0);
            body.put("errDesc", "成功");
        }
        body.put("result", result);
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * The result for one path, null for a goods id that is not in the data, or NO_SUCH_PATH.
     */
    private static Object route(String path, Map<String, String> q) {
        switch (path) {
            case "category/get-super-category":
                return data.categories;
            case "goods/get-goods-list":
                return page(sorted(select(q), q.get("sort")), q);
            case "goods/get-goods-details": {
                Goods g = find(q.get("id"), q.get("goodsId"));
                return g == null ? null : detail(g);
            }
            case "goods/list-similer-goods-by-open":
                return similar(find(q.get("id"), q.get("goodsId")));
            case "tb-service/get-privilege-link":
                return privilegeLink(find(null, q.get("goodsId")), q.get("pid"));
            case "goods/nine/op-goods-list":
                return page(sorted(select(q, "nineCid"), q.get("sort")), q);
            case "goods/get-ranking-list":
                return ranking(select(q));
            case "tb-service/get-brand-list":
                return brands(q);
            case "category/get-top100": {
                Map<String, Object> hot = new LinkedHashMap<>();
                hot.put("hotWords", data.hotWords);
                return hot;
            }
            case "goods/search-suggestion":
                return suggestions(q.get("keyWords"));
            case "goods/list-super-goods":
                return page(sorted(select(q), q.get("sort")), q);
            case "goods/topic/goods-list":
                return page(sorted(select(q, "topicId"), q.get("sort")), q);
            case "goods/activity/catalogue":
                return activities();
            case "goods/activity/goods-list":
                return page(sorted(select(q, "activityId"), q.get("sort")), q);
            case "category/ddq-goods-list":
                return ddq(q.get("roundTime"));
            case "category/get-tb-topic-list":
                return data.banners;
            default:
                return NO_SUCH_PATH;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return q;
    }

    // ---- goods: filter, sort, page ----

    /**
     * The goods matching every filter given: cids/cid and brandIds (comma lists), subcid, nineCid,
     * activityId, topicId, monthSalesLowerLimit, and keyWords (every word in the title). A field
     * named in {@code required} must be set on the goods even when the request does not give it.
     */
    private static List<Goods> select(Map<String, String> q, String... required) {
        Set<String> cids = split(q.containsKey("cids") ? q.get("cids") : q.get("cid"));
        Set<String> brandIds = split(q.get("brandIds"));
        int minSales = number(q.get("monthSalesLowerLimit"), 0);
        String keyWords = q.get("keyWords") == null ? "" : q.get("keyWords").trim().toLowerCase();
        List<String> needed = Arrays.asList(required);
        List<Goods> out = new ArrayList<>();
        for (Goods g : data.goods) {
            if ((cids != null && !cids.contains(String.valueOf(g.cid)))
                    || (brandIds != null && !brandIds.contains(String.valueOf(g.brandId)))
                    || !same(q.get("subcid"), g.subcid)
                    || !same(q.get("nineCid"), g.nineCid) || (needed.contains("nineCid") && g.nineCid == 0)
                    || !same(q.get("activityId"), g.activityId) || (needed.contains("activityId") && g.activityId == 0)
                    || !same(q.get("topicId"), g.topicId) || (needed.contains("topicId") && g.topicId == 0)
                    || g.monthSales < minSales) {
                continue;
            }
            boolean all = true;
            for (String word : keyWords.split("\\s+")) {
                all &= g.title.toLowerCase().contains(word);
            }
            if (all) {
                out.add(g);
            }
        }
        return out;
    }

    private static Set<String> split(String list) {
        if (list == null || list.trim().isEmpty()) {
            return null;
        }
        Set<String> set = new LinkedHashSet<>();
        for (String s : list.split(",")) {
            set.add(s.trim());
        }
        return set;
    }

    private static boolean same(String param, int value) {
        return param == null || param.isEmpty() || param.equals(String.valueOf(value));
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Orders as {@code sort} asks: 1/latest newest coupon first; 2/sell/total_sales_des most sold
     * this month first; 3 most coupons taken first (popularity); 6/price/price_asc cheapest first;
     * price_des dearest first; anything else (0, average, none) the overall order, monthly sales
     * weighted by the coupon's share of the price. Ties keep id order.
     */
    private static List<Goods> sorted(List<Goods> goods, String sort) {
        Comparator<Goods> order;
        switch (sort == null ? "" : sort) {
            case "1":
            case "latest":
                order = Comparator.comparing((Goods g) -> g.couponStartTime).reversed();
                break;
            case "2":
            case "sell":
            case "total_sales_des":
                order = Comparator.comparingInt((Goods g) -> g.monthSales).reversed();
                break;
            case "3":
                order = Comparator.comparingInt((Goods g) -> g.couponReceiveNum).reversed();
                break;
            case "6":
            case "price":
            case "price_asc":
                order = Comparator.comparingDouble(CouponApiStandIn::actualPrice);
                break;
            case "price_des":
                order = Comparator.comparingDouble(CouponApiStandIn::actualPrice).reversed();
                break;
            default:
                order = Comparator.comparingDouble((Goods g) -> g.monthSales * g.couponPrice / g.originalPrice).reversed();
                break;
        }
        List<Goods> out = new ArrayList<>(goods);
        Collections.sort(out, order.thenComparing((Goods g) -> Long.parseLong(g.id)));
        return out;
    }

    /**
     * Page {@code pageId} (1-based) of {@code pageSize} goods: {list, totalNum, pageId} with the
     * total count of matches and the next page's number; past the end the list is empty.
     */
    private static Map<String, Object> page(List<Goods> goods, Map<String, String> q) {
        int page = Math.max(1, number(q.get("pageId"), 1));
        int size = Math.max(1, number(q.get("pageSize"), 50));
        int from = (int) Math.min((long) (page - 1) * size, goods.size());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : goods.subList(from, Math.min(from + size, goods.size()))) {
            list.add(item(g));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", list);
        result.put("totalNum", goods.size());
        result.put("pageId", String.valueOf(page + 1));
        return result;
    }

    private static Goods find(String id, String goodsId) {
        for (Goods g : data.goods) {
            if ((id != null && id.equals(g.id)) || (goodsId != null && goodsId.equals(goodsId(g)))) {
                return g;
            }
        }
        return null;
    }

    /**
     * Others of the same category, those of the same sub-category first, best sellers first.
     */
    private static List<Map<String, Object>> similar(final Goods of) {
        if (of == null) {
            return null;
        }
        List<Goods> same = new ArrayList<>();
        for (Goods g : data.goods) {
            if (g.cid == of.cid && g != of) {
                same.add(g);
            }
        }
        Collections.sort(same, Comparator.comparingInt((Goods g) -> g.subcid == of.subcid ? 0 : 1)
                .thenComparing(Comparator.comparingInt((Goods g) -> g.monthSales).reversed()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goods g : same.subList(0, Math.min(20, same.size()))) {
            out.add(item(g));
        }
        return out;
    }

    /**
     * The top 100 by monthly sales, each with its 1-based ranking.
     */
    private static List<Map<String, Object>> ranking(List<Goods> goods) {
        List<Goods> bySales = sorted(goods, "2");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < Math.min(100, bySales.size()); i++) {
            Goods g = bySales.get(i);
            Map<String, Object> m = item(g);
            m.put("ranking", i + 1);
            m.put("desc", desc(g));
            m.put("imgs", imgs(g));
            m.put("couponLink", couponLink(g));
            m.put("couponStartTime", g.couponStartTime);
            m.put("couponEndTime", couponEndTime(g));
            m.put("createTime", g.couponStartTime);
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> privilegeLink(Goods g, String pid) {
        if (g == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("couponClickUrl", couponLink(g) + (pid == null ? "" : "&pid=" + pid));
        m.put("itemUrl", (g.shopType == 1 ? "https://detail.m.tmall.com/item.htm?id=" : "https://h5.m.taobao.com/awp/core/detail.htm?id=") + goodsId(g));
        m.put("couponStartTime", g.couponStartTime);
        m.put("couponEndTime", couponEndTime(g));
        m.put("tpwd", "￥" + Long.toString(Long.parseLong(goodsId(g)), 36).toUpperCase() + "￥");
        return m;
    }

    // ---- the other lists ----

    private static List<Map<String, Object>> brands(Map<String, String> q) {
        int page = Math.max(1, number(q.get("pageId"), 1));
        int size = Math.max(1, number(q.get("pageSize"), 50));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(page * size, data.brands.size()); i++) {
            Brand b = data.brands.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("brandId", String.valueOf(b.brandId));
            m.put("brandName", b.brandName);
            m.put("brandLogo", b.brandLogo);
            m.put("label", b.label);
            m.put("location", b.location);
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> activities() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Activity a : data.activities) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activityId", String.valueOf(a.activityId));
            m.put("activityName", a.activityName);
            m.put("detailLabel", a.detailLabel);
            out.add(m);
        }
        return out;
    }

    /**
     * Hot words and title words that start with what was typed, then those that contain it; ten
     * at most.
     */
    private static List<Map<String, Object>> suggestions(String typed) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (typed == null || typed.trim().isEmpty()) {
            return out;
        }
        String kw = typed.trim().toLowerCase();
        Set<String> words = new LinkedHashSet<>(data.hotWords);
        for (Goods g : data.goods) {
            words.addAll(Arrays.asList(g.title.split(" ")));
        }
        List<String> starting = new ArrayList<>();
        List<String> containing = new ArrayList<>();
        for (String w : words) {
            if (w.toLowerCase().startsWith(kw)) {
                starting.add(w);
            } else if (w.toLowerCase().contains(kw)) {
                containing.add(w);
            }
        }
        starting.addAll(containing);
        for (String w : starting.subList(0, Math.min(10, starting.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("kw", w);
            out.add(m);
        }
        return out;
    }

    /**
     * Today's rounds at the data's times: the last one begun is current (status 1, "正在疯抢"),
     * earlier ones "已开抢", later ones "即将开抢". goodsList holds the goods of the round whose
     * ddqTime is given as roundTime, or of the current round.
     */
    private static Map<String, Object> ddq(String roundTime) {
        LocalDateTime now = LocalDateTime.now();
        int current = 0;
        for (int i = 0; i < data.rounds.size(); i++) {
            if (!LocalDateTime.of(now.toLocalDate(), LocalTime.parse(data.rounds.get(i))).isAfter(now)) {
                current = i;
            }
        }
        int chosen = roundTime == null ? current : -1;
        List<Map<String, Object>> rounds = new ArrayList<>();
        for (int i = 0; i < data.rounds.size(); i++) {
            String ddqTime = LocalDateTime.of(now.toLocalDate(), LocalTime.parse(data.rounds.get(i))).format(TIME);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("ddqTime", ddqTime);
            r.put("round", data.rounds.get(i));
            r.put("over", i < current ? "已开抢" : i == current ? "正在疯抢" : "即将开抢");
            r.put("status", i == current ? 1 : 0);
            rounds.add(r);
            if (ddqTime.equals(roundTime)) {
                chosen = i;
            }
        }
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (Goods g : sorted(data.goods, "0")) {
            if (g.round == chosen + 1 && chosen >= 0) {
                Map<String, Object> m = item(g);
                m.put("ddqDesc", "限量" + g.couponTotalNum + "份，已抢" + g.couponReceiveNum + "份");
                goodsList.add(m);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("roundsList", rounds);
        result.put("goodsList", goodsList);
        return result;
    }

    // ---- the goods' JSON, its shared fields derived from its own values ----

    private static Map<String, Object> item(Goods g) {
        int dailySales = Math.round(g.monthSales / 30f);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("goodsId", goodsId(g));
        m.put("title", g.title);
        m.put("dtitle", dtitle(g));
        m.put("mainPic", mainPic(g));
        m.put("actualPrice", actualPrice(g));
        m.put("originalPrice", g.originalPrice);
        m.put("couponPrice", g.couponPrice);
        m.put("monthSales", g.monthSales);
        m.put("twoHoursSales", (dailySales + 5) / 6);
        m.put("dailySales", dailySales);
        m.put("couponReceiveNum", g.couponReceiveNum);
        m.put("couponTotalNum", g.couponTotalNum);
        m.put("percent", g.couponReceiveNum * 100 / g.couponTotalNum);
        m.put("shopType", g.shopType);
        m.put("tchaoshi", g.tchaoshi);
        m.put("haitao", g.haitao);
        // activity 1 is 淘抢购 (type 2), activity 2 聚划算 (type 3)
        m.put("activityType", g.activityId == 1 ? 2 : g.activityId == 2 ? 3 : 1);
        m.put("goldSellers", g.goldSellers);
        m.put("hotPush", g.hotPush);
        return m;
    }

    private static Map<String, Object> detail(Goods g) {
        Brand b = brand(g);
        Map<String, Object> m = item(g);
        m.put("desc", desc(g));
        m.put("imgs", imgs(g));
        List<Map<String, Object>> detailImgs = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("url", IMG + "detail/" + goodsId(g) + "_" + i + ".jpg");
            detailImgs.add(img);
        }
        m.put("detailImgList", detailImgs);
        m.put("couponLink", couponLink(g));
        m.put("couponStartTime", g.couponStartTime);
        m.put("couponEndTime", couponEndTime(g));
        m.put("shopName", g.tchaoshi == 1 ? "天猫超市" : b.brandName + (g.haitao == 1 ? "海外旗舰店" : g.shopType == 1 ? "旗舰店" : "官方店"));
        m.put("shopLogo", b.brandLogo);
        m.put("shopLevel", b.shopLevel);
        // the percents compare the shop's scores with an industry mean of 4.7
        m.put("dsrScore", b.dsrScore);
        m.put("dsrPercent", round2((b.dsrScore - 4.7) / 4.7 * 100));
        m.put("shipScore", b.shipScore);
        m.put("shipPercent", round2((b.shipScore - 4.7) / 4.7 * 100));
        m.put("serviceScore", b.serviceScore);
        m.put("servicePercent", round2((b.serviceScore - 4.7) / 4.7 * 100));
        m.put("yunfeixian", g.yunfeixian);
        return m;
    }

    private static String goodsId(Goods g) {
        return String.valueOf(600000000000L + Long.parseLong(g.id));
    }

    /** The title's first descriptive word before its product word, e.g. "加厚收纳盒". */
    private static String dtitle(Goods g) {
        String[] words = g.title.split(" ");
        return words[2] + words[1];
    }

    private static String desc(Goods g) {
        return brand(g).label + "，" + dtitle(g) + "券后仅" + actualPrice(g) + "元，月销" + g.monthSales + "件";
    }

    private static String mainPic(Goods g) {
        return IMG + "goods/" + goodsId(g) + ".jpg";
    }

    private static String imgs(Goods g) {
        return mainPic(g) + "," + IMG + "goods/" + goodsId(g) + "_2.jpg," + IMG + "goods/" + goodsId(g) + "_3.jpg";
    }

    private static String couponLink(Goods g) {
        return "https://uland.taobao.example/coupon?goodsId=" + goodsId(g);
    }

    /** Coupons run for 30 days from their start, to the end of that day. */
    private static String couponEndTime(Goods g) {
        return LocalDateTime.parse(g.couponStartTime, TIME).toLocalDate().plusDays(30).atTime(23, 59, 59).format(TIME);
    }

    private static double actualPrice(Goods g) {
        return round2(g.originalPrice - g.couponPrice);
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static Brand brand(Goods g) {
        for (Brand b : data.brands) {
            if (b.brandId == g.brandId) {
                return b;
            }
        }
        throw new IllegalStateException("no brand " + g.brandId);
    }

    // ---- the data file's shape ----

    private static class Data {
        JsonArray categories;
        List<Brand> brands;
        List<Activity> activities;
        List<String> rounds;
        JsonArray banners;
        List<String> hotWords;
        List<Goods> goods;
    }

    private static class Brand {
        int brandId;
        String brandName;
        String brandLogo;
        String label;
        String location;
        int shopLevel;
        double dsrScore;
        double shipScore;
        double serviceScore;
    }

    private static class Activity {
        int activityId;
        String activityName;
        String detailLabel;
    }

    /** Raw fields only; a field left out of the file is 0. round is the DDQ round (1-based). */
    private static class Goods {
        String id;
        String title;
        int cid;
        int subcid;
        int brandId;
        int nineCid;
        int activityId;
        int topicId;
        int round;
        double originalPrice;
        int couponPrice;
        int monthSales;
        int couponTotalNum;
        int couponReceiveNum;
        int shopType;
        int tchaoshi;
        int haitao;
        int goldSellers;
        int hotPush;
        int yunfeixian;
        String couponStartTime;
    }
}
