/*
 * Maps a reply whose data key is an array. Gson builds one Data per element, in array order, each
 * holding the delivery method's id, name, description, image, fixed flag and fee as strings.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryMethodBean extends BaseBean {
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData(){
        return data;
    }

    public class Data{
        @SerializedName("DeliveryMethodID")
        private String DeliveryMethodID;

        @SerializedName("DeliveryName")
        private String DeliveryName;

        @SerializedName("Description")
        private String Description;

        @SerializedName("Image")
        private String Image;

        /**
         * IsFixed and NominalFee stay text. Gson's string adapter keeps a JSON boolean as "true"
         * or "false" and a number as its digits, so checks compare text and fees need a parse.
         */
        @SerializedName("IsFixed")
        private String IsFixed;

        @SerializedName("NominalFee")
        private String NominalFee;

        public String getDescription() {
            return Description;
        }

        public String getDeliveryMethodID() {
            return DeliveryMethodID;
        }

        public String getImage() {
            return Image;
        }

        public String getDeliveryName() {
            return DeliveryName;
        }

        public String getIsFixed() {
            return IsFixed;
        }

        public String getNominalFee() {
            return NominalFee;
        }
    }
}
