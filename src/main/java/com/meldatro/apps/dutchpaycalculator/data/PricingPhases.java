/*
 * Wraps the list of PricingPhase entries so it can be mapped from JSON and carried inside
 * OfferDetails in a Parcel. The list is written with writeTypedList and read back with
 * createTypedArrayList using PricingPhase.CREATOR, which keeps the element count and order.
 */
package com.meldatro.apps.dutchpaycalculator.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class PricingPhases implements Parcelable {

    @JsonProperty("pricingPhaseList")
    private ArrayList<PricingPhase> pricingPhaseList = new ArrayList();  //	결제내역 리스트
    public final ArrayList<PricingPhase> getPricingPhaseList() {
        return this.pricingPhaseList;
    }
    /**
     * Rejects null, so together with both constructors the list is never null.
     */
    public final void setPricingPhaseList(ArrayList<PricingPhase> pricingPhaseList) {
        Intrinsics.checkNotNullParameter(pricingPhaseList, "<set-?>");
        this.pricingPhaseList = pricingPhaseList;
    }

    public PricingPhases() {
        this.pricingPhaseList = new ArrayList();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the element count, followed by each phase through its own writeToParcel.
        parcel.writeTypedList(this.getPricingPhaseList());
    }

    public PricingPhases(Parcel parcel) {
        ArrayList phaseList;
        readList:
        {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            this.pricingPhaseList = new ArrayList();
            // createTypedArrayList returns null when the parcel recorded a null list. That case
            // falls back to an empty list below.
            phaseList = parcel.createTypedArrayList(PricingPhase.CREATOR);
            if (phaseList != null) {
                break readList;
            }
            phaseList = new ArrayList();
        }
        this.pricingPhaseList = phaseList;
    }

    /**
     * This is the factory Android uses to rebuild a PricingPhases, including when OfferDetails
     * reads its nested phases with readParcelable.
     */
    public static final class PricingPhasesCreator implements Creator {
        public PricingPhasesCreator() {
        }

        public PricingPhasesCreator(DefaultConstructorMarker marker) {
            this();
        }

        public PricingPhases createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PricingPhases(parcel);
        }

        public PricingPhases[] newArray(int size) {
            return new PricingPhases[size];
        }
    }

    public static final PricingPhases.PricingPhasesCreator CREATOR = new PricingPhases.PricingPhasesCreator((DefaultConstructorMarker)null);
}
