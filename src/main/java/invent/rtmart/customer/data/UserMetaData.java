/*
 * Holds one customer record as strings plus a local row id, filled either by Gson from JSON whose
 * keys are given by the @SerializedName annotations or by UserData from its SQLite columns.
 * UserData.save() and select() copy each field to and from a table column, so a new field here
 * also needs a matching column and mapping there. It implements Serializable, so a whole record
 * can go through Java serialization.
 */
package invent.rtmart.customer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMetaData implements Serializable {
    private Integer id;
    /**
     * This is the value UserData.selectBy() matches against the CUSTOMER_ID column.
     */
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("fullName")
    private String customerName;
    @SerializedName("email")
    private String customerEmail;
    @SerializedName("birthDate")
    private String customerBirthdate;
    @SerializedName("phoneNumber")
    private String customerPhone;
    @SerializedName("userImage")
    private String customerImage;
    @SerializedName("address")
    private String customerAddress;
    @SerializedName("addressNote")
    private String customerAddressNote;
    @SerializedName("createdDate")
    private String customerCreatedDate;
    /**
     * Online and login flags are kept as strings, just as they are stored in TEXT columns.
     */
    @SerializedName("isOnline")
    private String customerIsOnline;
    @SerializedName("isLogin")
    private String customerIsLogin;
    @SerializedName("gender")
    private String customerGender;
    /**
     * The merchant id, store name, store address and owner phone are set together by
     * UserData.updateMerchant().
     */
    @SerializedName("merchantId")
    private String customerMerchantId;
    @SerializedName("storeName")
    private String customerStoreName;
    @SerializedName("storeAddress")
    private String customerStoreAddress;
    @SerializedName("ownerPhoneNumber")
    private String customerMerchantPhone;
    @SerializedName("statusVerified")
    private String customerVerified;
    /**
     * The rating is kept as a string; no number parsing happens here.
     */
    @SerializedName("averageRating")
    private String averageRating;
    /**
     * The JSON key starts with an uppercase I, unlike the other keys, and the field name does too.
     */
    @SerializedName("IsPowerMerchant")
    private String IsPowerMerchant;
    /**
     * Stored by UserData in CUSTOMER_LAT; the longitude below goes to CUSTOMER_LOT.
     */
    @SerializedName("latitude")
    private String customerLatitude;
    @SerializedName("longitude")
    private String customerLongitude;

    /**
     * Leaves every field null, including id, so a new object counts as unsaved for
     * UserData.save().
     */
    public UserMetaData(){

    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment targets the field
     * without this.
     */
    public void setIsPowerMerchant(String isPowerMerchant) {
        IsPowerMerchant = isPowerMerchant;
    }

    public String getIsPowerMerchant() {
        return IsPowerMerchant;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public void setCustomerVerified(String customerVerified) {
        this.customerVerified = customerVerified;
    }

    public String getCustomerVerified() {
        return customerVerified;
    }

    public void setCustomerStoreAddress(String customerStoreAddress) {
        this.customerStoreAddress = customerStoreAddress;
    }

    public String getCustomerStoreAddress() {
        return customerStoreAddress;
    }

    public Integer getId() {
        return id;
    }

    /**
     * UserData.save() calls this after an insert with the new row id, and select() with the stored
     * _ID.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerBirthdate() {
        return customerBirthdate;
    }

    public void setCustomerBirthdate(String customerBirthdate) {
        this.customerBirthdate = customerBirthdate;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public void setCustomerImage(String customerImage) {
        this.customerImage = customerImage;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerAddressNote() {
        return customerAddressNote;
    }

    public void setCustomerAddressNote(String customerAddressNote) {
        this.customerAddressNote = customerAddressNote;
    }

    public String getCustomerCreatedDate() {
        return customerCreatedDate;
    }

    public void setCustomerCreatedDate(String customerCreatedDate) {
        this.customerCreatedDate = customerCreatedDate;
    }

    public String getCustomerIsOnline() {
        return customerIsOnline;
    }

    public void setCustomerIsOnline(String customerIsOnline) {
        this.customerIsOnline = customerIsOnline;
    }

    public String getCustomerIsLogin() {
        return customerIsLogin;
    }

    public void setCustomerIsLogin(String customerIsLogin) {
        this.customerIsLogin = customerIsLogin;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(String customerGender) {
        this.customerGender = customerGender;
    }

    public String getCustomerMerchantId() {
        return customerMerchantId;
    }

    public void setCustomerMerchantId(String customerMerchantId) {
        this.customerMerchantId = customerMerchantId;
    }

    public String getCustomerStoreName() {
        return customerStoreName;
    }

    public void setCustomerStoreName(String customerStoreName) {
        this.customerStoreName = customerStoreName;
    }

    public String getCustomerMerchantPhone() {
        return customerMerchantPhone;
    }

    public void setCustomerMerchantPhone(String customerMerchantPhone) {
        this.customerMerchantPhone = customerMerchantPhone;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.customerLongitude = customerLongitude;
    }
}
