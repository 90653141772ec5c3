/*
 * Typed envelope for the watch-ad answer: BaseModel's code, msg and data, with data one
 * WatchAdRecord. The record holds its own id, the user's id, the coins earned and the date. Ids
 * and coins are ints while the date stays a string.
 */
package com.valrano.juzitime.network.models;

/**
 * Answer of watch-ad: the record just made.
 */
public class WatchAdModel extends BaseModel<WatchAdModel.WatchAdRecord> {
    /**
     * One watched ad and the coins it earned; the welfare page counts today's records.
     */
    public static class WatchAdRecord
    {
        /**
         * Unset ints read as 0. A record whose id or coin count is 0 therefore cannot be told
         * apart from one where the field was never set.
         */
        private int id;
        private int user_id;
        private int coins_watch_ad;
        /**
         * No date parsing happens here. The string is carried exactly as it was set, so any
         * comparison with today works on text.
         */
        private String watch_ad_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getCoins_watch_ad() {
            return coins_watch_ad;
        }

        public void setCoins_watch_ad(int coins_watch_ad) {
            this.coins_watch_ad = coins_watch_ad;
        }

        public String getWatch_ad_date() {
            return watch_ad_date;
        }

        public void setWatch_ad_date(String watch_ad_date) {
            this.watch_ad_date = watch_ad_date;
        }

        @Override
        public String toString() {
            return "WatchAdRecord{" +
                    "id=" + id +
                    ", user_id=" + user_id +
                    ", coins_watch_ad=" + coins_watch_ad +
                    ", watch_ad_date='" + watch_ad_date + '\'' +
                    '}';
        }
    }
}
