/*
 * Maps a reply whose data array lists vouchers. Gson builds one Data per element, each holding a
 * code, image, description, end date and usability flag as strings.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoucherBean extends BaseBean {
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Data is a non-static inner class that implements Serializable, so its serialized form
     * includes the reference to the enclosing VoucherBean, which is Serializable through BaseBean.
     */
    public class Data implements Serializable {
        @SerializedName("VoucherCode")
        private String voucherCode;

        @SerializedName("VoucherImage")
        private String voucherImage;

        @SerializedName("Description")
        private String description;

        @SerializedName("EndDate")
        private String endDate;

        /**
         * IsUsable is text. Gson's string adapter stores a JSON boolean here as "true" or "false".
         */
        @SerializedName("IsUsable")
        private String IsUsable;

        public String getIsUsable() {
            return IsUsable;
        }

        public String getDescription() {
            return description;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getVoucherCode() {
            return voucherCode;
        }

        public String getVoucherImage() {
            return voucherImage;
        }
    }
}
