/*
 * Holds one pricing phase (display price text, currency code, a long amount and a billing period
 * string) for Jackson mapping and Android parceling. writeToParcel and the Parcel constructor
 * share a fixed order: formatted price, currency code, amount, billing period. PricingPhases
 * rebuilds lists of these through the static CREATOR.
 */
package com.meldatro.apps.dutchpaycalculator.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class PricingPhase implements Parcelable {

    @JsonProperty("formattedPrice")
    private String formattedPrice = "";
    public final String getFormattedPrice() {
        return this.formattedPrice;
    }
    public final void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }


    @JsonProperty("priceCurrencyCode")
    private String priceCurrencyCode = "";
    public final String getPriceCurrencyCode() {
        return this.priceCurrencyCode;
    }
    public final void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }


    /**
     * Stored as a long integer, so the amount carries no floating-point rounding.
     */
    @JsonProperty("priceAmountMicros")
    private long priceAmountMicros = 0;
    public final long getPriceAmountMicros() {
        return this.priceAmountMicros;
    }
    public final void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }


    @JsonProperty("billingPeriod")
    private String billingPeriod = "";
    public final String getBillingPeriod() {
        return this.billingPeriod;
    }
    public final void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }


    /**
     * Every field starts empty or zero, so a freshly built phase has no null strings.
     */
    public PricingPhase() {
        this.formattedPrice = "";
        this.priceCurrencyCode = "";
        this.priceAmountMicros = 0L;
        this.billingPeriod = "";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.getFormattedPrice());
        parcel.writeString(this.getPriceCurrencyCode());
        // The long goes third. Reading it in any other position would misread it and every field
        // after it.
        parcel.writeLong(this.getPriceAmountMicros());
        parcel.writeString(this.getBillingPeriod());
    }

    public PricingPhase(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.formattedPrice = "";
        this.priceCurrencyCode = "";
        this.billingPeriod = "";
        // The empty-string defaults above are overwritten here. Each string field ends up with
        // whatever readString returns for its position.
        this.formattedPrice = parcel.readString();
        this.priceCurrencyCode = parcel.readString();
        this.priceAmountMicros = parcel.readLong();
        this.billingPeriod = parcel.readString();
    }

    public static final class PricingPhaseCreator implements Creator {
        public PricingPhaseCreator() {
        }

        public PricingPhaseCreator(DefaultConstructorMarker marker) {
            this();
        }

        public PricingPhase createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PricingPhase(parcel);
        }

        /**
         * Android uses this to size arrays of phases. The entries start as null.
         */
        public PricingPhase[] newArray(int size) {
            return new PricingPhase[size];
        }
    }

    /**
     * Parcelable requires this public static CREATOR field. PricingPhases passes it to
     * createTypedArrayList to rebuild each element.
     */
    public static final PricingPhaseCreator CREATOR = new PricingPhaseCreator((DefaultConstructorMarker)null);
}
