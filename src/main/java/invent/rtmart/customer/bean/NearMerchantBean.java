/*
 * Maps the reply's data array to a list of NearByMerchant. The getter returns that list itself, or
 * null when data is absent.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import invent.rtmart.customer.models.NearByMerchant;

import java.util.List;

public class NearMerchantBean extends BaseBean {
    @SerializedName("data")
    private List<NearByMerchant> nearByMerchantList;

    public List<NearByMerchant> getNearByMerchantList(){
        return nearByMerchantList;
    }
}
