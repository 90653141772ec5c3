package com.valrano.juzitime;

import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.ApiService;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.UserModel;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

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
        // Retrofit delivers its callbacks on the main thread only on Dalvik, as on a device; the
        // host here is a plain JVM.
        System.setProperty("java.vm.name", "Dalvik");
        qiniu = new QiniuServer();
        qiniu.start();
        qiniu.writeRegionCache();
        backend = new BackendServer(() -> today, qiniu);
        backend.start();
        System.setProperty("juzitime.baseUrl", backend.getBaseUrl());
    }

    /** Runs the main looper's due tasks until done holds: network answers are awaited. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Registers a phone user at the backend and stores it as the app's login user. */
    public static UserModel.User login(String phone) throws IOException {
        UserModel.User user = NetClientManager.getInstance().getService(ApiService.class)
                .userRegister(phone, "abc123").execute().body().getData();
        LoginUserManager.getInstance().setLoginUser(user);
        return user;
    }
}
