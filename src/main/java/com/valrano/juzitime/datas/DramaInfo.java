/*
 * A serializable record of one drama's public fields, plus a static helper that turns an instance
 * into a log line.
 */
package com.valrano.juzitime.datas;

import com.valrano.juzitime.utils.YLog;

import java.io.Serializable;

/**
 * 剧信息
 */
public class DramaInfo implements Serializable {


    public String dramaTitle;
    public int latestEpisodeNumber;
    public String description;
    public String dramaId;
    public String authorId;
    public String coverUrl;

    public int totalEpisodeNumber;

    /**
     * Returns null for a null argument; otherwise appends id, title and total count to
     * YLog.obj2String's output, e.g. "...[id:12 title:Rain total:40]".
     */
    public static String dump(DramaInfo dramaInfo) {
        if (dramaInfo == null) {
            return null;
        }
        return YLog.obj2String(dramaInfo) + "[id:" + dramaInfo.dramaId + " title:" + dramaInfo.dramaTitle + " total:" + dramaInfo.totalEpisodeNumber + "]";
    }
}
