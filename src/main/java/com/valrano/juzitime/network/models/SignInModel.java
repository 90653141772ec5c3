/*
 * Binds BaseModel to a list of SignIn entries rather than to a single object. Each SignIn is a
 * mutable holder of ids, sign-in flags, a coin amount, three date strings and a day name. The
 * flags and the coin amount are kept as text, not as boolean or int, and most string fields start
 * with non-null defaults.
 */
package com.valrano.juzitime.network.models;

import java.util.List;

public class SignInModel extends BaseModel<List<SignInModel.SignIn>> {
    public static class SignIn
    {

        private int id;
        private int turn_id;
        private int user_id;
        /**
         * Both flags hold the text "false" by default, so callers compare strings, and a freshly
         * built entry reads as neither signed in nor supplement-signed.
         */
        private String is_sign_in = "false";
        private String is_supplement_sign_in = "false";
        /**
         * The default "0" is text, so any arithmetic must parse it first.
         */
        private String coins_sign_in = "0";
        /**
         * Empty-string defaults keep the date getters from returning null unless a setter stores
         * null.
         */
        private String first_sign_in_date = "";
        private String should_sign_in_date = "";
        private String real_sign_in_date = "";
        /**
         * day_name has no default and is set only through the constructor or setDay_name.
         */
        private String day_name;

        /**
         * Declaring this constructor removes Java's implicit no-argument one, so every SignIn is
         * built with a day name. The other fields keep their defaults: the ints are 0 and the
         * strings are as initialized above.
         */
        public SignIn(String day_name) {
            this.day_name = day_name;
        }

        public String getDay_name() {
            return day_name;
        }

        public void setDay_name(String day_name) {
            this.day_name = day_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTurn_id() {
            return turn_id;
        }

        public void setTurn_id(int turn_id) {
            this.turn_id = turn_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getFirst_sign_in_date() {
            return first_sign_in_date;
        }

        public void setFirst_sign_in_date(String first_sign_in_date) {
            this.first_sign_in_date = first_sign_in_date;
        }

        public String getShould_sign_in_date() {
            return should_sign_in_date;
        }

        public void setShould_sign_in_date(String should_sign_in_date) {
            this.should_sign_in_date = should_sign_in_date;
        }

        public String getReal_sign_in_date() {
            return real_sign_in_date;
        }

        public void setReal_sign_in_date(String real_sign_in_date) {
            this.real_sign_in_date = real_sign_in_date;
        }

        public String getCoins_sign_in() {
            return coins_sign_in;
        }

        public void setCoins_sign_in(String coins_sign_in) {
            this.coins_sign_in = coins_sign_in;
        }

        public String getIs_sign_in() {
            return is_sign_in;
        }

        public void setIs_sign_in(String is_sign_in) {
            this.is_sign_in = is_sign_in;
        }

        public String getIs_supplement_sign_in() {
            return is_supplement_sign_in;
        }

        public void setIs_supplement_sign_in(String is_supplement_sign_in) {
            this.is_supplement_sign_in = is_supplement_sign_in;
        }
    }
}
