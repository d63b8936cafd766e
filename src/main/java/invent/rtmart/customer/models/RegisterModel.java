/*
 * Carries the data of a registration that is being filled in: a Long id and twelve text fields,
 * each with a getter and a setter. Per its doc comment it is kept in RegisterData. Setters store
 * values without checks, so any field may be null or empty until the flow sets it.
 */
package invent.rtmart.customer.models;

/**
 * A registration in progress, kept in RegisterData.
 */
public class RegisterModel {
    /**
     * Boxed, so a new object has a null id until one is set.
     */
    private Long id;
    private String fullname;
    private String email;
    /**
     * Text, so the number keeps any leading zero or plus sign just as it was entered.
     */
    private String phoneNumber;
    private String password;
    private String address;
    /**
     * The coordinates are held as text like every other value here, so a caller that needs numbers
     * must parse them and handle null or malformed text.
     */
    private String latitude;
    private String longitude;
    private String merchantID;
    private String addressNote;
    private String referensi;
    private String kelurahan;
    /**
     * Also text, so any leading zeros in a postal code survive unchanged.
     */
    private String postalcode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getAddressNote() {
        return addressNote;
    }

    public void setAddressNote(String addressNote) {
        this.addressNote = addressNote;
    }

    public String getReferensi() {
        return referensi;
    }

    public void setReferensi(String referensi) {
        this.referensi = referensi;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }
}
