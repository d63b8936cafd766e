/*
 * Maps a reply whose data object holds a two-level tree of payment methods. Gson builds one
 * PaymentMethodList for each element of paymentMethodList and, inside each, one ChildList for each
 * element of its ChildList array. Parents and children share the same six keys, and only children
 * carry a Description. The getters return the stored strings and the lists themselves, with null
 * for any absent key.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentMethodBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Stays null when paymentMethodList is missing, while an empty JSON array gives an empty
         * list, so null and empty are distinct cases for code that loops over it.
         */
        @SerializedName("paymentMethodList")
        private List<PaymentMethodList> paymentMethodListList;

        public List<PaymentMethodList> getPaymentMethodListList() {
            return paymentMethodListList;
        }

        public class PaymentMethodList {

            @SerializedName("PaymentMethodID")
            private String paymentMethodId;

            @SerializedName("PaymentMethodName")
            private String paymentMethodName;

            @SerializedName("PaymentMethodCategory")
            private String paymentMethodCategory;

            @SerializedName("PaymentMethodIcon")
            private String paymentMethodIcon;

            /**
             * ServiceFeeType and ServiceFee stay as text. A numeric fee in the JSON is stored as
             * its digits by Gson's string adapter, so 2500 becomes "2500" and needs a parse before
             * arithmetic.
             */
            @SerializedName("ServiceFeeType")
            private String serviceFeeType;

            @SerializedName("ServiceFee")
            private String serviceFee;

            public String getPaymentMethodId() {
                return paymentMethodId;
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

            public String getServiceFeeType() {
                return serviceFeeType;
            }

            public String getServiceFee() {
                return serviceFee;
            }

            /**
             * This field is declared after the getters. Gson matches it by the ChildList key, not
             * by position, so the order of members here does not affect parsing.
             */
            @SerializedName("ChildList")
            private List<ChildList> childLists;

            public List<ChildList> getChildLists() {
                return childLists;
            }

            /**
             * ChildList repeats the parent's keys under the same names. A child's PaymentMethodID
             * and ServiceFee are therefore read from the child's own JSON object and are never
             * inherited from the parent. Description exists only at this level.
             */
            public class ChildList {

                @SerializedName("PaymentMethodID")
                private String paymentMethodId;

                @SerializedName("PaymentMethodName")
                private String paymentMethodName;

                @SerializedName("PaymentMethodCategory")
                private String paymentMethodCategory;

                @SerializedName("PaymentMethodIcon")
                private String paymentMethodIcon;

                @SerializedName("ServiceFeeType")
                private String serviceFeeType;

                @SerializedName("ServiceFee")
                private String serviceFee;

                @SerializedName("Description")
                private String Description;

                public String getPaymentMethodId() {
                    return paymentMethodId;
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

                public String getServiceFeeType() {
                    return serviceFeeType;
                }

                public String getServiceFee() {
                    return serviceFee;
                }

                public String getDescription() {
                    return Description;
                }
            }
        }
    }
}
