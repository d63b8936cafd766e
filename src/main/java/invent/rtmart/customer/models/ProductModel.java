/*
 * Product record used both as a cart line and as a catalogue entry; being Serializable lets
 * InputCustomOrderActivity receive it through an Intent extra. Most fields have a getter and a
 * setter. productPriceChange, isPromo, promoText and isFulfillment have getters only, so nothing
 * in this class sets them.
 */
package invent.rtmart.customer.models;

import java.io.Serializable;

/**
 * A product of the shop: a cart line (CartData) or a product of a merchant's "data" list.
 */
public class ProductModel implements Serializable {
    /**
     * Boxed Long, so a model made with new ProductModel() has a null id. InputCustomOrderActivity
     * hands such a model to CartData.save for a new line, and deletes existing lines by this id.
     */
    private Long id;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Primitive, so it is 0 on a new model; InputCustomOrderActivity stores only values of 1 or
     * more.
     */
    private long productAmmount;
    /**
     * InputCustomOrderActivity sets "1" on the items it creates; any other value is kept as
     * supplied.
     */
    private String productCustom;
    private String productCategoryName;
    private String productBrand;
    private String productTypeName;
    private String productUomName;
    private String productUomDesc;
    /**
     * The price is a string like the other catalogue fields and must be parsed before any
     * arithmetic.
     */
    private String productPrice;
    private String productIsActive;
    private String productDistributorId;
    private String productImage;
    private String productTotalPurchase;
    private String productPriceChange;
    /**
     * The only int field besides the amount; it stays 0 unless written from outside this class,
     * since it has no setter.
     */
    private int isPromo;
    private String promoText;
    private String isFulfillment;

    /**
     * Returns null for a model whose id was never set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public long getProductAmmount() {
        return productAmmount;
    }

    /**
     * No range check here; the minimum of 1 is applied by the caller in
     * InputCustomOrderActivity.save.
     */
    public void setProductAmmount(long productAmmount) {
        this.productAmmount = productAmmount;
    }

    public String getProductCustom() {
        return productCustom;
    }

    public void setProductCustom(String productCustom) {
        this.productCustom = productCustom;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductUomName() {
        return productUomName;
    }

    public void setProductUomName(String productUomName) {
        this.productUomName = productUomName;
    }

    public String getProductUomDesc() {
        return productUomDesc;
    }

    public void setProductUomDesc(String productUomDesc) {
        this.productUomDesc = productUomDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductIsActive() {
        return productIsActive;
    }

    public void setProductIsActive(String productIsActive) {
        this.productIsActive = productIsActive;
    }

    public String getProductDistributorId() {
        return productDistributorId;
    }

    public void setProductDistributorId(String productDistributorId) {
        this.productDistributorId = productDistributorId;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductTotalPurchase() {
        return productTotalPurchase;
    }

    public void setProductTotalPurchase(String productTotalPurchase) {
        this.productTotalPurchase = productTotalPurchase;
    }

    public String getProductPriceChange() {
        return productPriceChange;
    }

    public int getIsPromo() {
        return isPromo;
    }

    public String getPromoText() {
        return promoText;
    }

    public String getIsFulfillment() {
        return isFulfillment;
    }
}
