package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Place predictions for a search text, under "predictions". Each one has the text shown and the
 * place id handed on when it is picked.
 */
public class LocationBean extends BaseBean {
    @SerializedName("predictions")
    private List<Prediction> predictions;

    public List<Prediction> getPredictions() {
        return predictions;
    }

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
