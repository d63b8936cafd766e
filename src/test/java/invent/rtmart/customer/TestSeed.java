package invent.rtmart.customer;

import android.content.Context;

import invent.rtmart.customer.data.UserData;
import invent.rtmart.customer.data.UserMetaData;

/**
 * What a previous sign-in leaves behind: the customer's row in UserData, set as the active user.
 */
public class TestSeed {

    public static UserMetaData customer(Context context, String customerId, String storeName) {
        UserData userData = new UserData(context);
        UserMetaData customer = new UserMetaData();
        customer.setCustomerId(customerId);
        customer.setCustomerName("Budi");
        customer.setCustomerStoreName(storeName);
        userData.save(customer);
        userData.setActiveUser(customer);
        return customer;
    }
}
