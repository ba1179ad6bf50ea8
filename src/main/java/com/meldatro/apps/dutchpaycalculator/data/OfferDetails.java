/*
 * Describes one offer by its base plan id, offer token and pricing phases. It can be read from
 * JSON through Jackson and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order (base plan id, offer token, then
 * the nested PricingPhases), because a parcel is read back by position. CREATOR is the static
 * factory Android uses to rebuild instances.
 */
package com.meldatro.apps.dutchpaycalculator.data;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class OfferDetails implements Parcelable {


    /**
     * The JSON key pricingPhaseList maps to a PricingPhases object, which holds its own list under
     * the same key name.
     */
    @JsonProperty("pricingPhaseList")
    private PricingPhases pricingPhases = new PricingPhases(); // 결제내역 리스트

    public final PricingPhases getPricingPhases() {
        return this.pricingPhases;
    }

    public final void setPricingPhases(PricingPhases pricingPhases) {
        // Rejects null, so getPricingPhases never returns null after a set.
        Intrinsics.checkNotNullParameter(pricingPhases, "<set-?>");
        this.pricingPhases = pricingPhases;
    }

    @JsonProperty("basePlanId")
    private String basePlanId = "";

    public final String getBasePlanId() {
        return this.basePlanId;
    }

    public final void setBasePlanId(String basePlanId) {
        this.basePlanId = basePlanId;
    }

    @JsonProperty("offerIdToken")
    private String offerIdToken = "";

    public final String getOfferIdToken() {
        return this.offerIdToken;
    }

    public final void setOfferIdToken(String offerIdToken) {
        this.offerIdToken = offerIdToken;
    }


    public OfferDetails() {
        this.pricingPhases = new PricingPhases();
        this.basePlanId = "";
        this.offerIdToken = "";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor. The nested phases are written through
     * their own writeToParcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.getBasePlanId());
        parcel.writeString(this.getOfferIdToken());
        parcel.writeParcelable(this.getPricingPhases(), flags);
    }

    public OfferDetails(Parcel parcel) {
        PricingPhases phases;
        readPhases:
        {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            this.pricingPhases = new PricingPhases();
            this.basePlanId = parcel.readString();
            this.offerIdToken = parcel.readString();
            // API 33 and later use the class-typed readParcelable overload. Older versions use the
            // untyped call and a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                phases = parcel.readParcelable(PricingPhases.class.getClassLoader(), PricingPhases.class);
            } else {
                phases = (PricingPhases) parcel.readParcelable(PricingPhases.class.getClassLoader());
            }
            // A null nested value, as when the parcel recorded a null object, is replaced below
            // with an empty PricingPhases, so the field is never left null.
            if (phases != null) {
                break readPhases;
            }

            phases = new PricingPhases();
        }
        this.pricingPhases = phases;
    }

    public static final class OfferDetailsCreator implements Creator {

        public OfferDetailsCreator() {
        }

        /**
         * This constructor only delegates to the no-argument one. CREATOR is built through it.
         */
        public OfferDetailsCreator(DefaultConstructorMarker marker) {
            this();
        }

        public OfferDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new OfferDetails(parcel);
        }

        public OfferDetails[] newArray(int size) {
            return new OfferDetails[size];
        }
    }

    public static final OfferDetailsCreator CREATOR = new OfferDetailsCreator((DefaultConstructorMarker) null);
}
