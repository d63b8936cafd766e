/*
 * Wraps one private SharedPreferences file under fixed key names for merchant, customer, push
 * token, product search, update dialog and payment link values. Writers take any key and commit at
 * once, and readers are per key. When a key was never written, or was removed, string readers
 * return "", flags return false and the update time returns 0.
 */
package invent.rtmart.customer.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    public static final String SP_CUSTOMER_RTMART_APP = "spCustomerRTmart";
    public static final String SP_MERCHANT_ID = "spMerchantID";
    public static final String SP_MERCHANT_ID_DEEPLINK_ALREADY_CONNECT = "SP_MERCHANT_ID_DEEPLINK_ALREADY_CONNECT";
    public static final String SP_MERCHANT_ID_DEEPLINK = "SP_MERCHANT_ID_DEEPLINK";
    public static final String SP_CUSTOMER_ID = "spCustomerID";
    public static final String SP_TOKEN_PUSH = "SP_TOKEN_PUSH";
    public static final String SP_TOKO_CLOSED = "spTokoClosed";
    public static final String SP_PRODUCT_SEARCH_NAME = "spProductSearchName";
    public static final String SP_PRODUCT_SEARCH_TYPE = "spProductSearchType";
    public static final String SP_DIALOG_UPDATE = "spDialogUpdate";
    public static final String SP_DIALOG_UPDATE_TIME = "spDialogUpdateTime";
    public static final String SP_LINK_PAYMENT = "spLinkPayment";
    public static final String SP_LINK_ORDERID_PAYMENT = "spLinkOrderidPayment";
    SharedPreferences sp;
    /**
     * The constructor obtains one editor, and every save and removeKey call reuses it; each commit
     * writes synchronously, and earlier changes have already been committed.
     */
    SharedPreferences.Editor spEditor;

    public SharedPrefManager(Context context){
        sp = context.getSharedPreferences(SP_CUSTOMER_RTMART_APP, Context.MODE_PRIVATE);
        spEditor = sp.edit();
    }

    /**
     * Pairs with the getters: saveSPString(SP_CUSTOMER_ID, id) makes getSpCustomerId() return id.
     * Any key string is accepted, not only the constants above.
     */
    public void saveSPString(String keySP, String value){
        spEditor.putString(keySP, value);
        spEditor.commit();
    }

    public void saveSPInt(String keySP, int value){
        spEditor.putInt(keySP,value);
        spEditor.commit();
    }

    public void saveSPBoolean(String keySP, boolean value){
        spEditor.putBoolean(keySP, value);
        spEditor.commit();
    }

    /**
     * The boxed value is unboxed before putLong stores it.
     */
    public void saveSPLong(String keySP, Long value){
        spEditor.putLong(keySP, value);
        spEditor.commit();
    }
    public String getSpMerchantId(){
        return sp.getString(SP_MERCHANT_ID, "");
    }

    public String getSpMerchantDeepId(){
        return sp.getString(SP_MERCHANT_ID_DEEPLINK, "");
    }

    public boolean getSpMerchantDeepIdAlready() {
        return sp.getBoolean( SP_MERCHANT_ID_DEEPLINK_ALREADY_CONNECT, false);
    }

    public String getSpCustomerId(){
        return sp.getString(SP_CUSTOMER_ID, "");
    }

    public boolean isTokoTerdaftarTutup(){
        return sp.getBoolean(SP_TOKO_CLOSED, false);
    }

    public String getCustomerToken(){
        return sp.getString(SP_TOKEN_PUSH, "");
    }
    /**
     * After removal, the matching getter returns its default; getSpCustomerId, for example,
     * returns "".
     */
    public void removeKey(String keySp){
        spEditor.remove(keySp).commit();
    }

    public String getSpSearchName(){
        return sp.getString(SP_PRODUCT_SEARCH_NAME, "");
    }
    public String getSpSearchType(){
        return sp.getString(SP_PRODUCT_SEARCH_TYPE, "");
    }

    public boolean isDialogUpdateLaterShow() { return sp.getBoolean(SP_DIALOG_UPDATE, false); }

    /**
     * A stored time is returned as written; with none saved, the default 0 is returned boxed as a
     * Long.
     */
    public Long getLongUpdateLaterTime() { return sp.getLong(SP_DIALOG_UPDATE_TIME, 0); }

    public String getSpLinkPayment(){
        return sp.getString(SP_LINK_PAYMENT, "");
    }

    public String getSpLinkOrderidPayment(){
        return sp.getString(SP_LINK_ORDERID_PAYMENT, "");
    }

}
