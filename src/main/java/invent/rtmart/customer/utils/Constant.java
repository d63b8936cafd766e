package invent.rtmart.customer.utils;

/**
 * App-wide constants: the local database and the key and IV of the API cipher (MCrypt).
 */
public class Constant {
    public static String DB_NAME = "rtmart_customer.db";
    public static Integer DB_VERSION = 1;

    /**
     * AES-128: both must be 16 bytes, and the shop API uses the same pair.
     */
    public static String CRYPT_KEY = "rtmCustomerKey16";
    public static String CRYPT_IV = "rtmCustomerIv016";
}
