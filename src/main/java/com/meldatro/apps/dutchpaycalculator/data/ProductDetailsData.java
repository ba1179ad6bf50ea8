/*
 * A Jackson-mapped product record with a getter and setter for each JSON field. Unknown JSON
 * fields are ignored on read, and null fields are left out on write. Every field starts as an
 * empty string or an empty list, so a field absent from the JSON reads back as empty. An explicit
 * null in the JSON, or a null passed to a setter, still stores null.
 */
package com.meldatro.apps.dutchpaycalculator.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * A store product as stored for the billing screens: its id, title and one-time price, and for a
 * subscription its offers with their pricing phases.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class ProductDetailsData {

    /**
     * The JSON key is named explicitly, so renaming the Java field keeps the stored key.
     */
    @JsonProperty("productId")
    private String productId = "";
    public final String getProductId() {
        return this.productId;
    }
    public final void setProductId(String productId) {
        this.productId = productId;
    }

    @JsonProperty("title")
    private String title = "";
    public final String getTitle() {
        return this.title;
    }
    public final void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("formattedPrice")
    private String formattedPrice = "";
    public final String getFormattedPrice() {
        return this.formattedPrice;
    }
    public final void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    @JsonProperty("subscriptionOfferDetails")
    private ArrayList<OfferDetails> subscriptionOfferDetails = new ArrayList<>();
    /**
     * Returns the list itself; changing it changes this record.
     */
    public final ArrayList<OfferDetails> getSubscriptionOfferDetails() {
        return this.subscriptionOfferDetails;
    }
    public final void setSubscriptionOfferDetails(ArrayList<OfferDetails> subscriptionOfferDetails) {
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }
}
