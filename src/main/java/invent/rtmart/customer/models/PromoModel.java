package invent.rtmart.customer.models;

/**
 * A promo banner; url is the image path under the image host.
 */
public class PromoModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
