/*
 * Plain key/value holder with a row id; its accessors only read and write the three fields.
 */
package invent.rtmart.customer.data;

/**
 * One key/value row of ActiveData.
 */
public class Active {
    /**
     * Integer rather than int, so an unset id is null instead of 0.
     */
    private Integer id;
    private String activeKey;
    private String activeValue;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getActiveKey() {
        return activeKey;
    }

    public void setActiveKey(String activeKey) {
        this.activeKey = activeKey;
    }

    public String getActiveValue() {
        return activeValue;
    }

    public void setActiveValue(String activeValue) {
        this.activeValue = activeValue;
    }
}
