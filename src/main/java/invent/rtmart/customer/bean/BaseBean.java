/*
 * Base of the response beans here: Gson fills responseCode and message from the top level of each
 * reply, and each subclass adds its own fields beside them.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseBean implements Serializable {
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("message")
    private String message;

    public String getResponseCode(){
        return responseCode;
    }

    public String getMessage() {
        return message;
    }
}
