// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): its content service.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXLock;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;

/**
 * Paged calls take page (from 1) and count (per page); 0 and 0 ask for everything. Answers arrive on
 * the main thread after the call returns.
 */
public interface IDJXService {
    /** newest: highest id first; else the catalogue's order. */
    void requestAllDrama(int page, int count, boolean newest, IDJXCallback<List<? extends DJXDrama>> callback);

    /** The catalogue's (recommended) order. */
    void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    /** order 0: highest id first; else the catalogue's order. */
    void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<? extends DJXDrama>> callback);

    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    /** fuzzy: titles containing text; else titles equal to it. */
    void searchDrama(String text, boolean fuzzy, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    /** The known ones of ids, in their order. */
    void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback);

    /** Dramas whose detail played an episode, newest first, index = the episode reached. */
    void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    void clearDramaHistory(IDJXCallback<List<? extends DJXDrama>> callback);

    void favorDrama(long dramaId, boolean favor, IDJXCallback<Object> callback);

    /** Favoured dramas, newest first. */
    void getFavorList(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    void likeEpisode(long dramaId, int index, boolean like, IDJXCallback<Object> callback);

    void verifyDramaParams(int total, int freeSet, int lockSet, IDJXCallback<DJXLock> callback);

    /** Every episode of the drama; those past freeSet are locked until unlocked. */
    void getEpisodesStatus(long dramaId, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> callback);

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }
}
