package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Place search results. Each prediction has the text shown and the place id handed on when it is
 * picked.
 */
public class LocationBean extends BaseBean {
    public class Prediction {
        @SerializedName("description")
        private String description;

        @SerializedName("place_id")
        private String placeId;

        public String getDescription() {
            return description;
        }

        public String getPlaceId() {
            return placeId;
        }
    }
}
