/*
 * Carries one purchasable product's data for a billing list row: the product id, a sort key, the
 * Play Billing ProductDetails, and display text filled in through setters. The display text covers
 * name, description, price, discount, badge, original price and period. Rows sort by comparing
 * their sortOrder strings. getOfferToken reads the first subscription offer out of the held
 * ProductDetails.
 */
package com.brivono.calculate.areas.billing.row;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class SkuRowData implements Comparable<SkuRowData> {

    /**
     * These three fields are package-private, so code in this package can set them directly as
     * well as through the setters.
     */
    String sku;
    String sortOrder;
    ProductDetails productDetails;

    /**
     * Ordering is lexicographic on the string, so "10" sorts before "9". Both rows need a non-null
     * sortOrder or compareTo throws NullPointerException.
     */
    @Override
    public int compareTo(SkuRowData o) {
        return sortOrder.compareTo(o.sortOrder);
    }

    private String name;
    private String description;

    private String price;
    private String discount;
    private String badge;
    private String originalPrice;
    private String period;


    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    /**
     * The offer token of the first subscription offer, or null when the product has no offer
     * details.
     */
    public String getOfferToken() {
        // productDetails must be set before this call. A product with no subscription offers takes
        // the null-or-empty branch below.
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        // Only the first offer is used; any later offers in the list are ignored.
        return offers.get(0).getOfferToken();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
