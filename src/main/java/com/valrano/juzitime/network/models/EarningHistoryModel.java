/*
 * Typed envelope for the earning-history answer. BaseModel supplies code, msg and data, and data
 * here is a list of EarningHistory entries. The list is kept as the answer carries it, so it may
 * be null or empty.
 */
package com.valrano.juzitime.network.models;

import java.util.List;

public class EarningHistoryModel extends BaseModel<List<EarningHistoryModel.EarningHistory>> {
    /**
     * One credited entry of the coin or cash history. All three are shown as text as they come.
     */
    public static class EarningHistory
    {
        /**
         * All three values are strings, so this model does no parsing or number formatting. A
         * value arrives on screen exactly as it was set.
         */
        private String type;
        private String date;
        private String earnedValue;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getEarnedValue() {
            return earnedValue;
        }

        public void setEarnedValue(String earnedValue) {
            this.earnedValue = earnedValue;
        }

        @Override
        public String toString() {
            return "EarningHistory{" +
                    "type='" + type + '\'' +
                    ", date='" + date + '\'' +
                    ", earnedValue='" + earnedValue + '\'' +
                    '}';
        }
    }
}
