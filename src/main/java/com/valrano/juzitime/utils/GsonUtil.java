package com.valrano.juzitime.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtil {
    private static final Singleton<GsonUtil> singleton = new Singleton<GsonUtil>() {
        @Override
        protected GsonUtil create() {
            return new GsonUtil();
        }
    };

    public static GsonUtil getInstance() {
        return singleton.get();
    }

    private final Gson mGson = new Gson();

    private GsonUtil() {
    }

    /**
     * Parses JSON into the class; null for an empty string or one that is not valid JSON for it.
     */
    public <T> T jsonStr2Obj(String json, Class<T> clazz) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            YLog.e(this, "jsonStr2Obj", clazz.getSimpleName(), e);
            return null;
        }
    }
}
