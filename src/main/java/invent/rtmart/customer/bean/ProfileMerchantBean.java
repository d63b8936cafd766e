/*
 * Maps a reply whose data object describes one merchant as strings: id, name, image, phone,
 * address, average rating, coordinates, distance and two flags. Gson fills Data from the keys
 * given in SerializedName. getData returns it, or null when the reply has none.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

public class ProfileMerchantBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data{
        @SerializedName("merchantID")
        private String merchantID;

        @SerializedName("storeName")
        private String storeName;

        @SerializedName("storeImage")
        private String storeImage;

        @SerializedName("phoneNumber")
        private String phoneNumber;

        @SerializedName("storeAddress")
        private String storeAddress;

        /**
         * The JSON key averageRating fills this field, and its getter keeps the field's spelling,
         * getAvegareRating. Renaming the field affects callers but not parsing.
         */
        @SerializedName("averageRating")
        private String avegareRating;

        /**
         * Latitude and Longitude use capitalised keys while the rest start lower case. Gson
         * matches keys case-sensitively, so these must match the reply exactly.
         */
        @SerializedName("Latitude")
        private String latitude;

        @SerializedName("Longitude")
        private String longitude;

        @SerializedName("distance")
        private String distance;

        /**
         * Both flags are strings, so a check on them compares text, not a boolean.
         */
        @SerializedName("isMerchantSelected")
        private String isMerchantSelected;

        @SerializedName("IsPowerMerchant")
        private String isPowerMerchant;

        public String getIsMerchantSelected() {
            return isMerchantSelected;
        }

        public String getMerchantID() {
            return merchantID;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreImage() {
            return storeImage;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getAvegareRating() {
            return avegareRating;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDistance() {
            return distance;
        }

        public String getIsPowerMerchant() {
            return isPowerMerchant;
        }
    }
}
