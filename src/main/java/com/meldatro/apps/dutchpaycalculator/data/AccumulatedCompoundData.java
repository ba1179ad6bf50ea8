/*
 * Holds the three summary totals of a compound-growth calculation as plain doubles, with getters,
 * setters and a readable toString. Jackson maps each field by the JSON name given on its
 * annotation.
 */
package com.meldatro.apps.dutchpaycalculator.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped on read. NON_NULL never drops these fields on write, because
 * primitive doubles can't be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class AccumulatedCompoundData implements Serializable {

    @JsonProperty("principalAmount")
    private double principalAmount = 0.0;  // 원금 총액
    @JsonProperty("profitAmount")
    private double profitAmount = 0.0;  // 수익 합
    @JsonProperty("finalAmount")
    private double finalAmount = 0.0;  // 최종 금액

    /**
     * The no-argument constructor lets Jackson create the object. Every total stays 0.0 until it
     * is set.
     */
    public AccumulatedCompoundData() {
    }

    public final double getFinalAmount() {
        return this.finalAmount;
    }

    public final double getPrincipalAmount() {
        return this.principalAmount;
    }

    public final double getProfitAmount() {
        return this.profitAmount;
    }

    public final void setFinalAmount(double value) {
        this.finalAmount = value;
    }

    public final void setPrincipalAmount(double value) {
        this.principalAmount = value;
    }

    public final void setProfitAmount(double value) {
        this.profitAmount = value;
    }


    @Override
    public String toString() {
        return "AccumulatedCompoundData(principalAmount=" + this.principalAmount + ", profitAmount=" + this.profitAmount + ", finalAmount=" + this.finalAmount + ")";
    }

}
