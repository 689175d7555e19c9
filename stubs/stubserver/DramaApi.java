// Stand-in for the app's server (see StubServer): the paths of the drama screens (issues 5, 6): playlets, search, watch info, unlocks, follows, history.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DramaApi {

    static final String P = "/iap/app/iaa/playlet/";
    /** How many dramas each ranked list of the search page holds. */
    static final int RANKED = 5;

    /** One drama of the catalogue (data/dramas.json). */
    public static class Drama {
        public String playletId, title, coverImage, categoryId, categoryName, playletDesc;
        public int total, status, heat;
        public double score;
    }

    /** One watch record: the last episode watched and when (epoch ms). */
    public static class Watch {
        public String playletId;
        public int lastWatchNum;
        public long watchTime;
    }

    /** What one user did with the dramas. */
    public static class Viewer {
        /** Episodes unlocked by ads beyond the free ones, by playlet id. */
        public final Map<String, Integer> unlocked = new ConcurrentHashMap<>();
        /** Followed playlet ids, newest first. */
        public final List<String> follows = new CopyOnWriteArrayList<>();
        /** Watch records, newest first. */
        public final List<Watch> watched = new CopyOnWriteArrayList<>();

        public Watch watch(String playletId) {
            for (Watch w : watched) {
                if (w.playletId.equals(playletId)) return w;
            }
            return null;
        }
    }

    public final List<Drama> catalogue;
    /** By device id. */
    public final Map<String, Viewer> viewers = new ConcurrentHashMap<>();
    /** How often a keyword search found each drama: the hot-search list ranks by it. */
    public final Map<String, Integer> searchHits = new ConcurrentHashMap<>();

    DramaApi(StubServer s) {
        try {
            catalogue = new CopyOnWriteArrayList<>(Arrays.asList(StubServer.GSON.fromJson(StubServer.data("dramas.json"), Drama[].class)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.route(P + "queryPlaylet", this::queryPlaylet);
        s.route(P + "queryRecommendPlaylet", c -> StubServer.ok(recommend()));
        s.route(P + "queryWatchInfo", this::watchInfo);
        s.route(P + "modifyUnlockNum", this::modifyUnlockNum);
        s.route(P + "addAttention", c -> follow(c, true));
        s.route(P + "delAttention", c -> follow(c, false));
        s.route(P + "queryAttention", this::queryAttention);
        s.route(P + "modifyLastWatch", this::modifyLastWatch);
        s.route(P + "queryLatelyWatch", this::queryLatelyWatch);
    }

    public Viewer viewer(String deviceId) {
        return viewers.computeIfAbsent(deviceId, id -> new Viewer());
    }

    public Drama drama(String playletId) {
        for (Drama d : catalogue) {
            if (d.playletId.equals(playletId)) return d;
        }
        return null;
    }

    /** The dramas of a category (categoryId) whose title holds the keyword (title), a page of them. */
    Object queryPlaylet(StubServer.Call c) {
        String category = c.param("categoryId", "");
        String keyword = c.param("title", "").trim();
        List<Drama> found = new ArrayList<>();
        for (Drama d : catalogue) {
            if ((category.isEmpty() || category.equals(d.categoryId)) && d.title.contains(keyword)) {
                found.add(d);
            }
        }
        if (!keyword.isEmpty()) {
            for (Drama d : found) searchHits.merge(d.playletId, 1, Integer::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Drama d : page(found, c)) {
            Map<String, Object> m = brief(d);
            m.put("categoryName", d.categoryName);
            m.put("playletDesc", d.playletDesc);
            m.put("status", d.status);
            out.add(m);
        }
        return StubServer.okTotal(out, found.size());
    }

    /** The search page's lists: best rated, most watched, most searched. */
    Map<String, Object> recommend() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wordOfMouth", ranked(Comparator.comparingDouble(d -> d.score)));
        m.put("popular", ranked(Comparator.comparingInt(this::popularity)));
        m.put("hotSearch", ranked(Comparator.<Drama>comparingInt(d -> searchHits.getOrDefault(d.playletId, 0)).thenComparingInt(d -> d.heat)));
        return m;
    }

    /** Its heat, and a hundred for each user that watched it. */
    int popularity(Drama d) {
        int watchers = 0;
        for (Viewer v : viewers.values()) {
            if (v.watch(d.playletId) != null) watchers++;
        }
        return d.heat + 100 * watchers;
    }

    List<Map<String, Object>> ranked(Comparator<Drama> order) {
        List<Drama> all = new ArrayList<>(catalogue);
        all.sort(order.reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Drama d : all.subList(0, Math.min(RANKED, all.size()))) {
            Map<String, Object> m = brief(d);
            m.put("id", d.playletId);
            m.put("categoryName", d.categoryName);
            m.put("desc", d.playletDesc);
            m.put("status", d.status);
            m.put("recommendValue", String.format(Locale.ROOT, "%.1f", d.score));
            out.add(m);
        }
        return out;
    }

    Object watchInfo(StubServer.Call c) {
        Drama d = drama(c.param("playletId", ""));
        if (d == null) return StubServer.fail("0001", "短剧不存在");
        Viewer v = viewer(c.deviceId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unlockNum", v.unlocked.getOrDefault(d.playletId, 0));
        m.put("attention", v.follows.contains(d.playletId));
        return StubServer.ok(m);
    }

    /** Unlocks unlockNum more episodes of the drama, up to its total. */
    Object modifyUnlockNum(StubServer.Call c) {
        Drama d = drama(c.param("playletId", ""));
        int more = c.intParam("unlockNum", 0);
        if (d == null) return StubServer.fail("0001", "短剧不存在");
        if (more <= 0) return StubServer.fail("0001", "解锁集数有误");
        int now = viewer(c.deviceId).unlocked.merge(d.playletId, Math.min(d.total, more), (a, b) -> Math.min(d.total, a + b));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unlockNum", now);
        return StubServer.ok(m);
    }

    /** Follows (or stops following) each drama of playletIds ("a,b"). */
    Object follow(StubServer.Call c, boolean add) {
        Viewer v = viewer(c.deviceId);
        synchronized (v) {
            for (String id : c.param("playletIds", "").split(",")) {
                id = id.trim();
                v.follows.remove(id);
                if (add && drama(id) != null) v.follows.add(0, id);
            }
        }
        return StubServer.ok(null);
    }

    Object queryAttention(StubServer.Call c) {
        Viewer v = viewer(c.deviceId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : page(v.follows, c)) {
            Drama d = drama(id);
            Watch w = v.watch(id);
            Map<String, Object> m = brief(d);
            m.put("lastWatchNum", w == null ? 0 : w.lastWatchNum);
            out.add(m);
        }
        return StubServer.okTotal(out, v.follows.size());
    }

    /** Records the episode last watched, now: the drama moves to the top of the history. */
    Object modifyLastWatch(StubServer.Call c) {
        Drama d = drama(c.param("playletId", ""));
        if (d == null) return StubServer.fail("0001", "短剧不存在");
        Viewer v = viewer(c.deviceId);
        Watch w = new Watch();
        w.playletId = d.playletId;
        w.lastWatchNum = Math.max(1, c.intParam("lastWatchNum", 1));
        w.watchTime = System.currentTimeMillis();
        synchronized (v) {
            v.watched.remove(v.watch(d.playletId));
            v.watched.add(0, w);
        }
        return StubServer.ok(null);
    }

    Object queryLatelyWatch(StubServer.Call c) {
        Viewer v = viewer(c.deviceId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Watch w : page(v.watched, c)) {
            Drama d = drama(w.playletId);
            Map<String, Object> m = brief(d);
            m.put("categoryName", d.categoryName);
            m.put("playletDesc", d.playletDesc);
            m.put("lastWatchNum", w.lastWatchNum);
            m.put("watchTime", w.watchTime);
            m.put("favorite", v.follows.contains(d.playletId) ? 1 : 0);
            out.add(m);
        }
        return StubServer.okTotal(out, v.watched.size());
    }

    static Map<String, Object> brief(Drama d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("playletId", d.playletId);
        m.put("title", d.title);
        m.put("coverImage", d.coverImage);
        m.put("total", d.total);
        return m;
    }

    /** Page pageNum (from 1) of pageSize items. */
    static <T> List<T> page(List<T> all, StubServer.Call c) {
        int size = Math.max(1, c.intParam("pageSize", 20));
        int from = (Math.max(1, c.intParam("pageNum", 1)) - 1) * size;
        List<T> copy = new ArrayList<>(all);
        return from >= copy.size() ? new ArrayList<>() : copy.subList(from, Math.min(copy.size(), from + size));
    }
}
