package invent.rtmart.customer.models;

/**
 * A promo rule with the customer's progress: achive of target, counted in satuan.
 */
public class PromoRulesModel {
    private String title;
    private String promoType;
    private int achive;
    private int target;
    private String satuan;

    public String getTitle() {
        return title;
    }

    public String getPromoType() {
        return promoType;
    }

    public int getAchive() {
        return achive;
    }

    public int getTarget() {
        return target;
    }

    public String getSatuan() {
        return satuan;
    }
}
