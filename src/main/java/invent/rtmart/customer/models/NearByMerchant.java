package invent.rtmart.customer.models;

import java.io.Serializable;

/**
 * A merchant near the customer.
 */
public class NearByMerchant implements Serializable {
    private String merchantName;

    public String getMerchantName() {
        return merchantName;
    }
}
