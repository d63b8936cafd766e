/*
 * Maps url, billerCode and vaNumber from the top level of the reply, beside BaseBean's fields
 * rather than inside a data object. Absent keys leave null.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

public class CheckoutPaymentBean extends BaseBean {
    @SerializedName("url")
    private String url;

    @SerializedName("billerCode")
    private String billerCode;

    @SerializedName("vaNumber")
    private String vaNumber;

    public String getBillerCode() {
        return billerCode;
    }

    public String getUrl() {
        return url;
    }

    public String getVaNumber() {
        return vaNumber;
    }
}
