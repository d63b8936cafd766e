/*
 * Maps a reply whose data object describes one payment method: expiry date, method id, name,
 * category and icon, a vaNumber and billerCode, and a list of guide entries. Gson builds one
 * PaymentMethodGuideList for each element of paymentMethodGuideList, in array order, each holding
 * a method id, title and description. The getters return the stored strings and the list itself.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PetunjukBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data{
        @SerializedName("expiredDate")
        private String expiredDate;

        @SerializedName("paymentMethodID")
        private String paymentMethodID;

        @SerializedName("paymentMethodName")
        private String paymentMethodName;

        @SerializedName("paymentMethodCategory")
        private String paymentMethodCategory;

        @SerializedName("paymentMethodIcon")
        private String paymentMethodIcon;

        @SerializedName("vaNumber")
        private String vaNumber;

        @SerializedName("billerCode")
        private String billerCode;

        /**
         * Null when the key is absent and empty for an empty array. getPaymentMethodGuideListList
         * returns this list itself, so a caller's edits change the bean.
         */
        @SerializedName("paymentMethodGuideList")
        private List<PaymentMethodGuideList> paymentMethodGuideListList;

        public String getExpiredDate() {
            return expiredDate;
        }

        public String getPaymentMethodID() {
            return paymentMethodID;
        }

        public String getPaymentMethodName() {
            return paymentMethodName;
        }

        public String getPaymentMethodCategory() {
            return paymentMethodCategory;
        }

        public String getPaymentMethodIcon() {
            return paymentMethodIcon;
        }

        public String getVaNumber() {
            return vaNumber;
        }

        public String getBillerCode() {
            return billerCode;
        }

        public List<PaymentMethodGuideList> getPaymentMethodGuideListList() {
            return paymentMethodGuideListList;
        }

        public class PaymentMethodGuideList{
            /**
             * Each guide entry carries its own PaymentMethodID, read into pId and returned by
             * getpId. It is not compared with the outer paymentMethodID anywhere here.
             */
            @SerializedName("PaymentMethodID")
            private String pId;

            @SerializedName("Title")
            private String title;

            @SerializedName("Description")
            private String description;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getpId() {
                return pId;
            }
        }
    }
}
