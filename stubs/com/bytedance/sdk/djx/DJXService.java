// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): the content service over
// catalogue.json, with the user's history, favourites, likes and unlocked episodes kept in memory.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXLock;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DJXService implements IDJXService {
    static final int ERR_NOT_STARTED = 1;
    static final int ERR_PARAMS = 2;
    static final int ERR_NO_DRAMA = 3;

    private List<DJXDrama> catalogue;
    private final List<DJXDrama> history = new ArrayList<>();
    private final List<Long> favors = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();

    /**
     * Reads the dramas once from the catalogue.json resource beside these classes and keeps that
     * list, while the SDK fetches its content from its servers; an unreadable file throws
     * IllegalStateException to the caller instead of reaching any callback.
     */
    synchronized List<DJXDrama> catalogue() {
        if (catalogue == null) {
            try (Reader in = new InputStreamReader(DJXSdk.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
                Gson gson = new Gson();
                JsonObject file = gson.fromJson(in, JsonObject.class);
                catalogue = Collections.unmodifiableList(Arrays.asList(gson.fromJson(file.get("dramas"), DJXDrama[].class)));
            } catch (Exception e) {
                throw new IllegalStateException("drama catalogue not readable", e);
            }
        }
        return catalogue;
    }

    synchronized DJXDrama find(long id) {
        for (DJXDrama d : catalogue()) {
            if (d.id == id) return d;
        }
        return null;
    }

    /** A copy at episode index, so callers may change what they get. */
    static DJXDrama copy(DJXDrama d, int index) {
        DJXDrama c = new DJXDrama();
        c.id = d.id;
        c.index = index;
        c.title = d.title;
        c.type = d.type;
        c.total = d.total;
        c.coverImage = d.coverImage;
        c.desc = d.desc;
        return c;
    }

    synchronized void recordHistory(DJXDrama drama, int index) {
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).id == drama.id) {
                history.remove(i);
                break;
            }
        }
        history.add(0, copy(drama, index));
    }

    synchronized boolean isLocked(long dramaId, int index, int freeSet) {
        Set<Integer> open = unlocked.get(dramaId);
        return index > freeSet && (open == null || !open.contains(index));
    }

    synchronized void unlock(long dramaId, int from, int to) {
        Set<Integer> open = unlocked.get(dramaId);
        if (open == null) unlocked.put(dramaId, open = new HashSet<>());
        for (int i = from; i <= to; i++) open.add(i);
    }

    synchronized boolean isFavor(long dramaId) {
        return favors.contains(dramaId);
    }

    synchronized void setFavor(long dramaId, boolean favor) {
        favors.remove(dramaId);
        if (favor) favors.add(0, dramaId);
    }

    // ---- the service calls

    @Override
    public void requestAllDrama(int page, int count, boolean newest, IDJXCallback<List<? extends DJXDrama>> callback) {
        if (ready(callback)) answerPage(callback, newest ? newestFirst(catalogue()) : catalogue(), page, count);
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        if (ready(callback)) answerPage(callback, catalogue(), page, count);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<? extends DJXDrama>> callback) {
        if (!ready(callback)) return;
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : catalogue()) {
            if (d.type.equals(category)) found.add(d);
        }
        answerPage(callback, order == 0 ? newestFirst(found) : found, page, count);
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        if (!ready(callback)) return;
        List<String> types = new ArrayList<>();
        for (DJXDrama d : catalogue()) {
            if (!types.contains(d.type)) types.add(d.type);
        }
        success(callback, types);
    }

    @Override
    public void searchDrama(String text, boolean fuzzy, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        if (!ready(callback)) return;
        if (text == null || text.trim().isEmpty()) {
            error(callback, ERR_PARAMS, "搜索内容为空");
            return;
        }
        String q = text.trim();
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : catalogue()) {
            if (fuzzy ? d.title.contains(q) : d.title.equals(q)) found.add(d);
        }
        answerPage(callback, found, page, count);
    }

    @Override
    public void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback) {
        if (!ready(callback)) return;
        if (ids == null || ids.isEmpty()) {
            error(callback, ERR_PARAMS, "短剧id为空");
            return;
        }
        List<DJXDrama> found = new ArrayList<>();
        for (Long id : ids) {
            DJXDrama d = id == null ? null : find(id);
            if (d != null) found.add(copy(d, 1));
        }
        success(callback, found);
    }

    @Override
    public synchronized void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        if (ready(callback)) answerPage(callback, new ArrayList<>(history), page, count);
    }

    @Override
    public synchronized void clearDramaHistory(IDJXCallback<List<? extends DJXDrama>> callback) {
        if (!ready(callback)) return;
        history.clear();
        success(callback, new ArrayList<DJXDrama>());
    }

    @Override
    public synchronized void favorDrama(long dramaId, boolean favor, IDJXCallback<Object> callback) {
        if (!ready(callback)) return;
        if (find(dramaId) == null) {
            error(callback, ERR_NO_DRAMA, "短剧不存在：" + dramaId);
            return;
        }
        setFavor(dramaId, favor);
        success(callback, favor);
    }

    @Override
    public synchronized void getFavorList(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        if (!ready(callback)) return;
        List<DJXDrama> list = new ArrayList<>();
        for (Long id : favors) list.add(find(id));
        answerPage(callback, list, page, count);
    }

    @Override
    public synchronized void likeEpisode(long dramaId, int index, boolean like, IDJXCallback<Object> callback) {
        if (!ready(callback)) return;
        DJXDrama d = find(dramaId);
        if (d == null || index < 1 || index > d.total) {
            error(callback, d == null ? ERR_NO_DRAMA : ERR_PARAMS, d == null ? "短剧不存在：" + dramaId : "集数超出范围：" + index);
            return;
        }
        if (like) likes.add(dramaId + "#" + index);
        else likes.remove(dramaId + "#" + index);
        success(callback, like);
    }

    @Override
    public void verifyDramaParams(int total, int freeSet, int lockSet, IDJXCallback<DJXLock> callback) {
        if (!ready(callback)) return;
        if (total < 1 || freeSet < 0 || freeSet > total || lockSet < 1 || lockSet > total) {
            error(callback, ERR_PARAMS, "参数不合法：total=" + total + " freeSet=" + freeSet + " lockSet=" + lockSet);
            return;
        }
        success(callback, new DJXLock(total, freeSet, lockSet));
    }

    @Override
    public synchronized void getEpisodesStatus(long dramaId, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> callback) {
        if (!ready(callback)) return;
        DJXDrama d = find(dramaId);
        if (d == null || freeSet < 0) {
            error(callback, d == null ? ERR_NO_DRAMA : ERR_PARAMS, d == null ? "短剧不存在：" + dramaId : "freeSet不合法：" + freeSet);
            return;
        }
        List<DJXEpisodeStatus> list = new ArrayList<>();
        for (int i = 1; i <= d.total; i++) list.add(new DJXEpisodeStatus(i, isLocked(dramaId, i, freeSet)));
        success(callback, list);
    }

    // ---- helpers

    private static List<DJXDrama> newestFirst(List<DJXDrama> list) {
        List<DJXDrama> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> Long.compare(b.id, a.id));
        return sorted;
    }

    /** One page of list (copies; history keeps its episode), or an error for a bad page or count. */
    private static void answerPage(IDJXCallback<List<? extends DJXDrama>> callback, List<DJXDrama> list, int page, int count) {
        if (page == 0 && count == 0) {
            page = 1;
            count = Integer.MAX_VALUE;
        }
        if (page < 1 || count < 1) {
            error(callback, ERR_PARAMS, "分页参数不合法：page=" + page + " count=" + count);
            return;
        }
        List<DJXDrama> out = new ArrayList<>();
        long from = (long) (page - 1) * count;
        for (long i = from; i < list.size() && i < from + count; i++) {
            DJXDrama d = list.get((int) i);
            out.add(copy(d, d.index));
        }
        success(callback, out);
    }

    private static boolean ready(IDJXCallback<?> callback) {
        if (DJXSdk.isStartSuccess()) return true;
        error(callback, ERR_NOT_STARTED, "短剧SDK未启动");
        return false;
    }

    private static <T> void success(IDJXCallback<T> callback, T data) {
        if (callback != null) DJXSdk.MAIN.post(() -> callback.onSuccess(data, new DJXOthers()));
    }

    private static void error(IDJXCallback<?> callback, int code, String msg) {
        if (callback != null) DJXSdk.MAIN.post(() -> callback.onError(new DJXError(code, msg)));
    }
}
