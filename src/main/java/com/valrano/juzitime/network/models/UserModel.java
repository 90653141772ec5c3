/*
 * Typed envelope for user answers: BaseModel's code, msg and data, with data one User. The User
 * fields carry the backend's snake_case names. MineFragment stores a successful User through
 * LoginUserManager and reads its nickname and username to fill the name line.
 */
package com.valrano.juzitime.network.models;

public class UserModel extends BaseModel<UserModel.User> {
    /**
     * One user as the backend sends it. gender is "0" unset, "1" male, "2" female; is_newcomer is 1
     * until the newcomer gift is taken.
     */
    public static class User
    {
        /**
         * Two id fields and two picture fields sit side by side. This model never picks between
         * them, so each caller decides which one it reads.
         */
        private String user_id;
        private String uid;
        private String username;
        /**
         * MineFragment shows nickname when StringUtil.isEmpty says it is not empty, and username
         * otherwise. For example, an empty nickname with username "abc" shows "abc".
         */
        private String nickname;
        /**
         * Kept as a string code, not a number. Comparisons must therefore use "1" and "2", not 1
         * and 2.
         */
        private String gender;
        private String signature;
        private String avatar_url;
        private String iconurl;
        /**
         * An int, not a boolean. Left unset it stays 0, which under the rule above reads as no
         * newcomer gift pending.
         */
        private int is_newcomer;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public int getIs_newcomer() {
            return is_newcomer;
        }

        public void setIs_newcomer(int is_newcomer) {
            this.is_newcomer = is_newcomer;
        }

        @Override
        public String toString() {
            return "User{" +
                    "user_id='" + user_id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", username='" + username + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", gender='" + gender + '\'' +
                    ", signature='" + signature + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", iconurl='" + iconurl + '\'' +
                    ", is_newcomer=" + is_newcomer +
                    '}';
        }
    }
}
