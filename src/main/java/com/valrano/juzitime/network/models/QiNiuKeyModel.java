/*
 * Typed envelope for the storage-key answer. BaseModel's code, msg and data are used, with data
 * holding one QiNiuKey: access key, secret key and bucket name for the avatar upload. The setters
 * and getters do no checks.
 */
package com.valrano.juzitime.network.models;

public class QiNiuKeyModel extends BaseModel<QiNiuKeyModel.QiNiuKey> {
    /**
     * Keys and bucket for uploading avatars to Qiniu storage.
     */
    public static class QiNiuKey
    {
        /**
         * Each value stays null until set, and nothing here validates it. An absent or empty key
         * reaches the caller unchanged, so callers should read these only after checking the
         * envelope's code.
         */
        private String accessKey;
        private String secretKey;
        private String bucketName;

        public String getAccessKey() {
            return accessKey;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        @Override
        public String toString() {
            return "QiNiuKey{" +
                    "accessKey='" + accessKey + '\'' +
                    ", secretKey='" + secretKey + '\'' +
                    ", bucketName='" + bucketName + '\'' +
                    '}';
        }
    }
}
