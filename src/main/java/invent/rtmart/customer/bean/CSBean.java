/*
 * Maps a reply whose data object holds five string values under keys starting with csOp. Gson
 * fills Data from those keys. getData returns it, or null when the reply has no data object.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

public class CSBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Each getter returns the raw string Gson stored, or null for a missing key; no format is
     * checked or parsed here.
     */
    public class Data{
        @SerializedName("csOpHot")
        private String csOpHot;

        @SerializedName("csOpWeekday")
        private String csOpWeekday;

        @SerializedName("csOpWeekendSat")
        private String csOpWeekendSat;

        @SerializedName("csOpWeekendSun")
        private String csOpWeekendSun;

        @SerializedName("csOpWa")
        private String csOpWa;

        public String getCsOpHot() {
            return csOpHot;
        }

        public String getCsOpWa() {
            return csOpWa;
        }

        public String getCsOpWeekday() {
            return csOpWeekday;
        }

        public String getCsOpWeekendSat() {
            return csOpWeekendSat;
        }

        public String getCsOpWeekendSun() {
            return csOpWeekendSun;
        }
    }
}
