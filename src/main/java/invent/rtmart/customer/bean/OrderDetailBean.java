/*
 * Maps the reply for one order into Data. Data holds the buyer name and date, the price breakdown,
 * the payment method and its parent method, fees, status and rating fields, merchant details,
 * address and coordinates, and delivery and courier data. It also holds three lists and an
 * optional voucher. Gson builds OrderDetailList items for both orderDetailList and
 * orderDetailCustomList, one CourierLogList per courier log entry, and a DataVoucher from
 * voucherUsed. Every value except isDeliveryFinish is a string. Each getter returns the stored
 * value or list as is, or null for an absent key.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * The JSON key is fullName with a capital N, while the field and getFullname use fullname.
         * Gson reads the key named in SerializedName, so the field's spelling has no effect on
         * parsing.
         */
        @SerializedName("fullName")
        private String fullname;

        @SerializedName("createdDate")
        private String createdDate;

        /**
         * totalPrice, discountPrice and nettPrice arrive as three separate strings. No relation
         * between them is computed or checked here, so each is exactly what the reply sent.
         */
        @SerializedName("totalPrice")
        private String totalPrice;

        @SerializedName("discountPrice")
        private String discountPrice;

        @SerializedName("nettPrice")
        private String nettPrice;

        /**
         * A second set of paymentMethodParent fields sits beside the method's own. Gson fills each
         * set only from its own keys, so a reply without the parent keys leaves those four fields
         * null while the method's own fields are set.
         */
        @SerializedName("paymentMethodID")
        private String paymentMethodID;

        @SerializedName("paymentMethodName")
        private String paymentMethodName;

        @SerializedName("paymentMethodCategory")
        private String paymentMethodCategory;

        @SerializedName("paymentMethodIcon")
        private String paymentMethodIcon;

        @SerializedName("paymentMethodParentID")
        private String paymentMethodParentID;

        @SerializedName("paymentMethodParentName")
        private String paymentMethodParentName;

        @SerializedName("paymentMethodParentCategory")
        private String paymentMethodParentCategory;

        @SerializedName("paymentMethodParentIcon")
        private String paymentMethodParentIcon;

        /**
         * serviceFeeType, serviceFee and the separate serviceCharge key are all text. A numeric
         * value such as 1500 in the reply is stored as "1500".
         */
        @SerializedName("serviceFeeType")
        private String serviceFeeType;

        @SerializedName("serviceFee")
        private String serviceFee;

        /**
         * statusOrderID and statusOrder are two independent keys, and nothing here ties the id to
         * the text.
         */
        @SerializedName("statusOrderID")
        private String statusOrderID;

        @SerializedName("statusOrder")
        private String statusOrder;

        @SerializedName("comment")
        private String comment;

        @SerializedName("statusRating")
        private String statusRating;

        /**
         * This is the only primitive field. Gson's boolean adapter reads a JSON true or false, or
         * parses a string with Boolean.parseBoolean, so "true" gives true and "1" gives false. A
         * null or missing key leaves the default false.
         */
        @SerializedName("isDeliveryFinish")
        private boolean isDeliveryFinish;

        @SerializedName("processTime")
        private String processTime;

        @SerializedName("merchantID")
        private String merchantID;

        @SerializedName("storeName")
        private String storeName;

        @SerializedName("storeRating")
        private String storeRating;

        /**
         * cancelReasonID, cancelReasonNote and actionBy are each null when their key is absent, so
         * reading them needs a null check.
         */
        @SerializedName("cancelReasonID")
        private String cancelReasonID;

        @SerializedName("cancelReasonNote")
        private String cancelReasonNote;

        @SerializedName("actionBy")
        private String actionBy;

        @SerializedName("serviceCharge")
        private String serviceCharge;

        /**
         * rating and feedback are keys separate from storeRating, statusRating, courierRating and
         * courierFeedback, and each fills only its own field.
         */
        @SerializedName("rating")
        private String rating;

        @SerializedName("feedback")
        private String feedback;

        @SerializedName("orderAddress")
        private String orderAddress;

        /**
         * Coordinates are kept as strings. Turning them into numbers needs a parse such as
         * Double.parseDouble, which throws on null or non-numeric text.
         */
        @SerializedName("orderLongitude")
        private String orderLongitude;

        @SerializedName("orderLatitude")
        private String orderLatitude;

        /**
         * orderDetailList and orderDetailCustomList both map to List<OrderDetailList>, so items of
         * either list have the same seven fields. Each list stays null if its key is absent.
         */
        @SerializedName("orderDetailList")
        private List<OrderDetailList> orderDetailListList;

        @SerializedName("orderDetailCustomList")
        private List<OrderDetailList> orderDetailListCustomList;

        /**
         * Gson creates one CourierLogList for each element of courierLogList and appends them in
         * array order, so the list keeps the reply's sequence.
         */
        @SerializedName("courierLogList")
        private List<CourierLogList> courierLogLists;

        @SerializedName("deliveryFee")
        private String deliveryFee;

        @SerializedName("deliveryName")
        private String deliveryName;

        @SerializedName("deliveryMethodID")
        private String deliveryMethodID;

        @SerializedName("deliveryMethodImage")
        private String deliveryMethodImage;

        @SerializedName("courierCode")
        private String courierCode;

        @SerializedName("courierFeedback")
        private String courierFeedback;

        @SerializedName("courierRating")
        private String courierRating;

        /**
         * isUseVoucher is a string flag read from its own key, separate from voucherUsed. Gson
         * fills each independently, so the flag's value does not guarantee that dataVoucher is
         * non-null.
         */
        @SerializedName("isUseVoucher")
        private String isUseVoucher;

        /**
         * The key voucherUsed fills DataVoucher. A JSON null or an absent key leaves this field
         * null, so getDataVoucher needs a null check before any of its getters are called.
         */
        @SerializedName("voucherUsed")
        private DataVoucher dataVoucher;

        public DataVoucher getDataVoucher() {
            return dataVoucher;
        }

        public String getIsUseVoucher() {
            return isUseVoucher;
        }

        /**
         * Uses the boolean getter style instead of getIsDeliveryFinish. It returns false unless
         * the reply set the value to true.
         */
        public boolean isDeliveryFinish() {
            return isDeliveryFinish;
        }

        public String getCourierFeedback() {
            return courierFeedback;
        }

        public String getCourierRating() {
            return courierRating;
        }

        public String getDeliveryMethodID() {
            return deliveryMethodID;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getDeliveryMethodImage() {
            return deliveryMethodImage;
        }

        public String getCourierCode() {
            return courierCode;
        }

        public List<CourierLogList> getCourierLogLists() {
            return courierLogLists;
        }

        public String getFullname() {
            return fullname;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getNettPrice() {
            return nettPrice;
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

        public String getPaymentMethodParentID() {
            return paymentMethodParentID;
        }

        public String getPaymentMethodParentName() {
            return paymentMethodParentName;
        }

        public String getPaymentMethodParentCategory() {
            return paymentMethodParentCategory;
        }

        public String getPaymentMethodParentIcon() {
            return paymentMethodParentIcon;
        }

        public String getServiceFeeType() {
            return serviceFeeType;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public String getStatusOrderID() {
            return statusOrderID;
        }

        public String getStatusOrder() {
            return statusOrder;
        }

        public String getComment() {
            return comment;
        }

        public String getStatusRating() {
            return statusRating;
        }

        public String getProcessTime() {
            return processTime;
        }

        public String getMerchantID() {
            return merchantID;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreRating() {
            return storeRating;
        }

        public String getCancelReasonID() {
            return cancelReasonID;
        }

        public String getCancelReasonNote() {
            return cancelReasonNote;
        }

        public String getActionBy() {
            return actionBy;
        }

        public String getRating() {
            return rating;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getOrderAddress() {
            return orderAddress;
        }

        public String getOrderLongitude() {
            return orderLongitude;
        }

        public String getOrderLatitude() {
            return orderLatitude;
        }

        /**
         * Returns the list Gson built, not a copy, so a caller that sorts or edits it changes what
         * later calls return.
         */
        public List<OrderDetailList> getOrderDetailListList() {
            return orderDetailListList;
        }

        public List<OrderDetailList> getOrderDetailListCustomList() {
            return orderDetailListCustomList;
        }

        /**
         * DataVoucher carries its own OrderID and NettPrice, read from the voucherUsed object
         * rather than from Data's nettPrice, plus the voucher code, type and amounts as text.
         */
        public class DataVoucher{
            @SerializedName("VoucherTypeID")
            private String voucherTypeId;

            @SerializedName("VoucherTypeName")
            private String voucherTypeName;

            @SerializedName("NominalPromo")
            private String nominalPromo;

            @SerializedName("OrderID")
            private String orderId;

            @SerializedName("NettPrice")
            private String nettPrice;

            @SerializedName("VoucherCode")
            private String voucherCode;

            @SerializedName("PercentageValue")
            private String percentageValue;

            public String getVoucherCode() {
                return voucherCode;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getNettPrice() {
                return nettPrice;
            }

            public String getNominalPromo() {
                return nominalPromo;
            }

            public String getPercentageValue() {
                return percentageValue;
            }

            public String getVoucherTypeId() {
                return voucherTypeId;
            }

            public String getVoucherTypeName() {
                return voucherTypeName;
            }
        }
        /**
         * OrderDetailList keeps field names matching the capitalised JSON keys. Quantity, Price,
         * Discount and Nett are strings, so any arithmetic on them needs a parse first, for
         * example Integer.parseInt("2").
         */
        public class OrderDetailList {
            @SerializedName("ProductID")
            private String ProductID;

            @SerializedName("ProductImage")
            private String ProductImage;

            @SerializedName("Quantity")
            private String Quantity;

            @SerializedName("Description")
            private String Description;

            @SerializedName("Price")
            private String Price;

            @SerializedName("Discount")
            private String Discount;

            @SerializedName("Nett")
            private String Nett;

            public String getProductID() {
                return ProductID;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public String getQuantity() {
                return Quantity;
            }

            public String getDescription() {
                return Description;
            }

            public String getPrice() {
                return Price;
            }

            public String getDiscount() {
                return Discount;
            }

            public String getNett() {
                return Nett;
            }
        }

        /**
         * Each CourierLogList entry holds a status id, name and text, who set it, the courier name
         * and a creation date, all as text. No sorting by CreatedDate is done here.
         */
        public class CourierLogList {
            @SerializedName("CourierStatusID")
            private String CourierStatusID;

            @SerializedName("StatusText")
            private String StatusText;

            @SerializedName("CreatedDate")
            private String CreatedDate;

            @SerializedName("StatusBy")
            private String StatusBy;

            @SerializedName("StatusName")
            private String StatusName;

            @SerializedName("CourierName")
            private String CourierName;

            public String getStatusBy() {
                return StatusBy;
            }

            public String getStatusText() {
                return StatusText;
            }

            public String getStatusName() {
                return StatusName;
            }

            public String getCourierName() {
                return CourierName;
            }

            public String getCourierStatusID() {
                return CourierStatusID;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }
        }
    }
}
