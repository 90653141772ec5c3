package com.valrano.juzitime;

import java.io.IOException;
import java.time.LocalDate;

import backend.BackendServer;
import backend.QiniuServer;

/**
 * Starts the backend and Qiniu replacements from stubs/ once on loopback, points App's base-URL
 * setting at the backend and the Qiniu SDK's region cache at the upload server. Call it from
 * @BeforeClass, before App is created.
 */
public final class TestServers {
    /** The backend's day; tests move it. */
    public static LocalDate today = LocalDate.of(2026, 12, 1);
    public static BackendServer backend;
    public static QiniuServer qiniu;

    public static synchronized void start() throws IOException {
        if (backend != null) {
            return;
        }
        qiniu = new QiniuServer();
        qiniu.start();
        qiniu.writeRegionCache();
        backend = new BackendServer(() -> today, qiniu);
        backend.start();
        System.setProperty("juzitime.baseUrl", backend.getBaseUrl());
    }
}
