/*
 * Holds one customer notification as text fields plus a Long id, with a getter and a setter for
 * each. Per its doc comment it is kept in PushData. Setters store values exactly as given.
 */
package invent.rtmart.customer.models;

/**
 * A notification kept in PushData.
 */
public class PushModel {
    /**
     * Boxed, so it stays null on objects that are built but never given an id, such as the ones
     * Start hands to PushData.save.
     */
    private Long id;
    private String pushID;
    private String customerId;
    private String pushTitle;
    private String pushBody;
    /**
     * Text, not a boolean: Start stores "0" for a notification that has not been read.
     */
    private String pushRead;
    private String pushDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPushID() {
        return pushID;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushBody() {
        return pushBody;
    }

    public void setPushBody(String pushBody) {
        this.pushBody = pushBody;
    }

    public String getPushRead() {
        return pushRead;
    }

    public void setPushRead(String pushRead) {
        this.pushRead = pushRead;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }
}
