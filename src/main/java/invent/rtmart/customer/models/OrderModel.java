/*
 * Read-only order record with nine string fields and getters only. Nothing in this class sets the
 * fields.
 */
package invent.rtmart.customer.models;

/**
 * An order of the customer, as listed in the order adapters.
 */
public class OrderModel {
    private String orderId;
    private String orderDate;
    private String merchantName;
    private String orderStatus;
    private String isRating;
    private String orderStatusId;
    /**
     * Amounts are kept as strings, so any sum or comparison needs parsing first; orderAmount and
     * orderAmountFinal are stored as two separate values.
     */
    private String orderAmount;
    private String orderAmountFinal;
    private String paymentMethodCategory;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getIsRating() {
        return isRating;
    }

    public String getOrderStatusId() {
        return orderStatusId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderAmountFinal() {
        return orderAmountFinal;
    }

    public String getPaymentMethodCategory() {
        return paymentMethodCategory;
    }
}
