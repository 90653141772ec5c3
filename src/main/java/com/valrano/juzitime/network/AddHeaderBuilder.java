package com.valrano.juzitime.network;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Adds the given headers to every request of the client through an interceptor. A null or empty
 * map adds nothing.
 */
public class AddHeaderBuilder implements NetClientManager.YClientBuilder {
    private final Map<String, String> mHeaders = new HashMap<>();

    public AddHeaderBuilder(Map<String, String> headers) {
        if (headers != null) {
            mHeaders.putAll(headers);
        }
    }

    @Override
    public void build(OkHttpClient.Builder builder) {
        if (mHeaders.isEmpty()) {
            return;
        }
        builder.addInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
            return chain.proceed(requestBuilder.build());
        });
    }
}
