/*
 * Maps the reply's data array to a list of ProductModel. The getter returns that list itself, or
 * null when data is absent.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import invent.rtmart.customer.models.ProductModel;

import java.util.List;

public class ProductByMerchantBean extends BaseBean {
    @SerializedName("data")
    private List<ProductModel> productModelList;

    public List<ProductModel> getProductModelList() {
        return productModelList;
    }
}
