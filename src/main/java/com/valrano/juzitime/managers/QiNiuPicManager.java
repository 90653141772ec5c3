/*
 * Uploads image bytes to Qiniu cloud storage. The access key, secret key and bucket are fetched
 * from the app's backend through ApiService and cached in the instance's fields. updateImg2QiNiu
 * first calls getAccessKey; on success it builds an upload token and starts an async Qiniu upload
 * on the shared thread pool. A failure at any stage reaches the caller as false through a boolean
 * callback.
 */
package com.valrano.juzitime.managers;

import com.qiniu.storage.Configuration;
import com.qiniu.storage.Region;
import com.qiniu.storage.UpCompletionHandler;
import com.qiniu.storage.UploadManager;
import com.qiniu.util.Auth;
import com.valrano.juzitime.network.ApiService;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.QiNiuKeyModel;
import com.valrano.juzitime.utils.Singleton;
import com.valrano.juzitime.utils.YLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QiNiuPicManager {

    /**
     * create() builds the instance that getInstance hands out through the project's Singleton
     * helper, and the private constructor keeps other code from making more.
     */
    private static final Singleton<QiNiuPicManager> singleton = new Singleton<QiNiuPicManager>() {
        @Override
        protected QiNiuPicManager create() {
            return new QiNiuPicManager();
        }
    };

    public static QiNiuPicManager getInstance() {
        return singleton.get();
    }

    /**
     * These stay null until a fetch succeeds; a null in any one of the three makes the next
     * getAccessKey call fetch again.
     */
    private String accessKey;
    private String secretKey;
    private String bucketName;

    private QiNiuPicManager() {

    }

    /**
     * Gets true when credentials are cached and ready, false on any fetch failure.
     */
    public interface AccessKeyCallback {
        void onResult(boolean result);
    }

    public interface UploadListener {
        void onCallback(boolean result);
    }

    /**
     * Goes to the network only when a credential is missing; otherwise it answers true at once on
     * the caller's thread. Callers that arrive before the first response each start their own
     * request.
     */
    public void getAccessKey(AccessKeyCallback accessKeyCallback) {
        if (accessKey == null || secretKey == null || bucketName == null) {
            NetClientManager.getInstance().getService(ApiService.class)
                    .getQiNiuAccessKey().enqueue(new Callback<QiNiuKeyModel>() {
                        @Override
                        public void onResponse(Call<QiNiuKeyModel> call, Response<QiNiuKeyModel> response) {
                            // A non-200 status, an empty body or a non-zero business code each
                            // report false and leave the cache as it was.
                            if (response.code() != 200) {
                                if (accessKeyCallback != null) {
                                    accessKeyCallback.onResult(false);
                                }
                                return;
                            }
                            if (response.body() == null) {
                                if (accessKeyCallback != null) {
                                    accessKeyCallback.onResult(false);
                                }
                                return;
                            }
                            if (response.body().getCode() != 0) {
                                if (accessKeyCallback != null) {
                                    accessKeyCallback.onResult(false);
                                }
                                return;
                            }

                            // The three fields are set only here, after every check has passed.
                            QiNiuKeyModel.QiNiuKey qiNiuKey = response.body().getData();
                            YLog.d(this, "onResponse", "accessKey", qiNiuKey.getAccessKey(), "bucketName", qiNiuKey.getBucketName());
                            accessKey = qiNiuKey.getAccessKey();
                            secretKey = qiNiuKey.getSecretKey();
                            bucketName = qiNiuKey.getBucketName();
                            if (accessKeyCallback != null) {
                                accessKeyCallback.onResult(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<QiNiuKeyModel> call, Throwable t) {
                            if (accessKeyCallback != null) {
                                accessKeyCallback.onResult(false);
                            }
                        }
                    });
        } else {
            if (accessKeyCallback != null) {
                accessKeyCallback.onResult(true);
            }
        }
    }

    /**
     * Uploads fileData under toSaveFileName as the object key; uploadListener may be null. The
     * listener is called from whichever thread the flow ends on: Retrofit's callback thread, a
     * pool thread, or the Qiniu SDK's completion thread.
     */
    public void updateImg2QiNiu(byte[] fileData, String toSaveFileName, UploadListener uploadListener) {
        getAccessKey(new AccessKeyCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    // Building the token and setting up the SDK happen off the calling thread, on
                    // the shared pool executor.
                    ThreadPoolManager.getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            YLog.d(this, "updateImg2QiNiu", "accessKey", accessKey, "bucketName", bucketName, "fileName", toSaveFileName);
                            // The token is scoped to this bucket and this key, so it permits
                            // writing only this file name.
                            String uploadToken = Auth.create(accessKey, secretKey)
                                    .uploadToken(bucketName, toSaveFileName);
                            // A new Configuration and UploadManager are made for each upload;
                            // autoRegion lets the SDK find the bucket's zone.
                            Configuration configuration = new Configuration(Region.autoRegion());
                            UploadManager uploadManager = new UploadManager(configuration);
                            try {
                                // The nulls leave extra params and the MIME type unset, and true
                                // asks the SDK to check the CRC.
                                uploadManager.asyncPut(fileData, toSaveFileName, uploadToken, null, null, true, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, com.qiniu.http.Response info) {
                                        YLog.d(this, "updateImg2QiNiu complete", info.isOK());
                                        // Only info.isOK() decides the result; the returned key is
                                        // ignored.
                                        if (info.isOK()) {
                                            if (uploadListener != null) {
                                                uploadListener.onCallback(true);
                                            }
                                        } else {
                                            if (uploadListener != null) {
                                                uploadListener.onCallback(false);
                                            }
                                        }
                                    }
                                });
                            } catch (IOException e) {
                                // asyncPut can throw before the upload starts, and that case also
                                // reports false.
                                e.printStackTrace();
                                if (uploadListener != null) {
                                    uploadListener.onCallback(false);
                                }
                            }
                        }
                    });
                } else if (uploadListener != null) {
                    // The credential fetch failed, so no upload is attempted.
                    uploadListener.onCallback(false);
                }
            }
        });
    }


}
