/*
 * Maps a reply whose data object holds a single voucher's code, end date, description, details and
 * banner, all as strings, beside BaseBean's status fields. getData returns null when the reply has
 * no data object.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherDetailBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Serializable like the list item in VoucherBean, but a separate type that has Details and
     * Banner and lacks VoucherImage and IsUsable, so one cannot stand in for the other.
     */
    public class Data implements Serializable {
        @SerializedName("VoucherCode")
        private String voucherCode;

        @SerializedName("EndDate")
        private String endDate;

        @SerializedName("Description")
        private String description;

        @SerializedName("Details")
        private String details;

        @SerializedName("Banner")
        private String banner;

        public String getVoucherCode() {
            return voucherCode;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDescription() {
            return description;
        }

        public String getBanner() {
            return banner;
        }

        public String getDetails() {
            return details;
        }
    }
}
