/*
 * Maps the reply's data object to a UserMetaData beside BaseBean's status fields. getData returns
 * it unchanged.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import invent.rtmart.customer.data.UserMetaData;

public class ProfileBean extends BaseBean {
    @SerializedName("data")
    private UserMetaData data;

    public UserMetaData getData() {
        return data;
    }
}
