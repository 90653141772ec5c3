/*
 * Process-wide static settings: a site id, the SDK settings file name derived from it, two counts
 * and flags other code changes at runtime.
 */
package com.valrano.juzitime.datas;

import java.util.List;

public class DramaConfig {

    public static final String SITE_ID = "5641184";

    /**
     * Concatenated once at class load, giving "SDK_Setting_5641184.json".
     */
    public static final String SDK_SETTINGS_CONFIG = "SDK_Setting_" + SITE_ID + ".json";

    public static int FREE_SET = 5;
    //根据实际业务需求配置异步解锁集数
    public static int UNLOCK_SET = 5;

    //单集解锁的同时，是否允许请求视频接口
    public static boolean enableContinuesUnlock = true;

    public static List<Integer> drawAdPositions;

    public static boolean isStartSuccess = false;

}
