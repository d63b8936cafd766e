package invent.rtmart.customer.models;

/**
 * A product type shown as a filter chip.
 */
public class TypeProductModel {
    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
