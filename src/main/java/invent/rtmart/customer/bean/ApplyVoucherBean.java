/*
 * Holds the reply to a voucher call. Gson fills responseCode and message through BaseBean, and
 * fills the nested data object through Data, whose six string fields carry the voucher's code,
 * type, percentage, promo amount and grand total after promo. Callers read them through the
 * getters. Nothing here validates or computes the values.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyVoucherBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData(){
        return data;
    }

    /**
     * Data is a non-static inner class that implements Serializable, so its serialized state
     * includes the reference to the enclosing bean, which is Serializable through BaseBean.
     */
    public class Data implements Serializable{
        @SerializedName("VoucherCode")
        private String voucherCode;

        @SerializedName("PercentageValue")
        private String percentageValue;

        @SerializedName("VoucherTypeID")
        private String voucherTypeID;

        @SerializedName("VoucherTypeName")
        private String voucherTypeName;

        @SerializedName("NominalPromo")
        private String nominalPromo;

        /**
         * PercentageValue, NominalPromo and GrandTotalAfterPromo are all kept as text. Gson's
         * string adapter stores a JSON number as its digits, so 15000 becomes "15000" and any
         * arithmetic needs a parse first.
         */
        @SerializedName("GrandTotalAfterPromo")
        private String grandTotalAfterPromo;

        public String getVoucherCode() {
            return voucherCode;
        }

        public String getPercentageValue() {
            return percentageValue;
        }

        public String getVoucherTypeID() {
            return voucherTypeID;
        }

        public String getVoucherTypeName() {
            return voucherTypeName;
        }

        public String getNominalPromo() {
            return nominalPromo;
        }

        public String getGrandTotalAfterPromo() {
            return grandTotalAfterPromo;
        }
    }
}
