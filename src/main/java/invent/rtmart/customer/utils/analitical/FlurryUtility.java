/*
 * Sends analytics events to Flurry through static helpers. Each helper builds a fresh string map,
 * stores one parameter under a fixed key and logs it under a fixed event name. useProfile instead
 * tags later events with the customer id. orderDetail forwards a map the caller built. No state is
 * kept between calls.
 */
package invent.rtmart.customer.utils.analitical;

import com.flurry.android.FlurryAgent;

import invent.rtmart.customer.data.UserMetaData;

import java.util.HashMap;

public class FlurryUtility {
    /**
     * Keys and event names are sent to Flurry exactly as written, so changing a value changes the
     * name recorded for that event or parameter.
     */
    private static String CUSTOMER_ID = "customerId";
    private static String ERROR_MESSAGE = "errorMessage";
    private static String HOME_VISISTED = "homeVisited";
    private static String LOGIN_SUCCESS = "loginSucces";
    private static String LOGIN_FAILED = "loginFailed";
    private static String REGISTER_SUCCESS = "registerSuccess";
    private static String REGISTER_FAILED = "registerFailed";
    private static String LOG_OUT = "logout";
    private static String MERCHANT_ID = "merchantId";
    private static String ORDER_DETAIL = "orderDetail";

    /**
     * A null userMetaData throws NullPointerException before anything reaches Flurry.
     */
    public static void useProfile(UserMetaData userMetaData) {
        String id = userMetaData.getCustomerId();
        FlurryAgent.setUserId(id);
    }

    /**
     * For example, registerSuccess("42") logs event "registerSuccess" with {customerId=42}.
     */
    public static void registerSuccess(String customerId) {
        HashMap<String, String> data = createHash();
        data.put(CUSTOMER_ID, customerId);
        FlurryAgent.logEvent(REGISTER_SUCCESS, data);
    }

    /**
     * The error text becomes the value under key "errorMessage".
     */
    public static void registerFailed(String errorMessage) {
        HashMap<String, String> data = createHash();
        data.put(ERROR_MESSAGE, errorMessage);
        FlurryAgent.logEvent(REGISTER_FAILED, data);
    }

    public static void loginSuccess(String customerId) {
        HashMap<String, String> data = createHash();
        data.put(CUSTOMER_ID, customerId);
        FlurryAgent.logEvent(LOGIN_SUCCESS, data);
    }

    public static void loginFailed(String errorMessage) {
        HashMap<String, String> data = createHash();
        data.put(ERROR_MESSAGE, errorMessage);
        FlurryAgent.logEvent(LOGIN_FAILED, data);
    }

    public static void homeVisited(String customerId) {
        HashMap<String, String> data = createHash();
        data.put(CUSTOMER_ID, customerId);
        FlurryAgent.logEvent(HOME_VISISTED, data);
    }

    public static void logout(String customerId) {
        HashMap<String, String> data = createHash();
        data.put(CUSTOMER_ID, customerId);
        FlurryAgent.logEvent(LOG_OUT, data);
    }

    /**
     * The map is logged as given, so the caller chooses every key.
     */
    public static void orderDetail(HashMap<String, String> data) {
        FlurryAgent.logEvent(ORDER_DETAIL, data);
    }

    /**
     * A new map per call keeps one event's parameters out of another's.
     */
    private static HashMap<String, String> createHash() {
        return new HashMap<>();
    }

}
