/*
 * A plain holder for one month's row of a deposit-and-interest projection: five doubles, each with
 * a getter and setter. No arithmetic happens here. Any relation between the values, such as
 * amountAfterTax following from afterInterestAmount and interestTaxAmount, is kept by the code
 * that fills the row. Jackson maps each field by the JSON name on its annotation.
 */
package com.meldatro.apps.dutchpaycalculator.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown keys are ignored on read. NON_NULL has no effect on these primitive fields, so all five
 * are written every time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class MonthlyAmountData implements Serializable {

    @JsonProperty("depositAmount")
    private double depositAmount = 0.0;  // 매월 입금액 혹은 최초 입금액

    @JsonProperty("beforeInterestAmount")
    private double beforeInterestAmount = 0.0;  // 이자계산 전 투자금

    @JsonProperty("afterInterestAmount")
    private double afterInterestAmount = 0.0;  // 이자 추가된 투자금

    @JsonProperty("interestTaxAmount")
    private double interestTaxAmount = 0.0;  // 이자에 대한 세금

    @JsonProperty("amountAfterTax")
    private double amountAfterTax = 0.0;     // 추가 입금이 없을 경우 다음달로 이어지는 투자금


    /**
     * The accessors only read and write fields, with no rounding or validation, so values come
     * back exactly as stored.
     */
    public final double getAfterInterestAmount() {
        return this.afterInterestAmount;
    }

    public final double getAmountAfterTax() {
        return this.amountAfterTax;
    }

    public final double getBeforeInterestAmount() {
        return this.beforeInterestAmount;
    }

    public final double getDepositAmount() {
        return this.depositAmount;
    }

    public final double getInterestTaxAmount() {
        return this.interestTaxAmount;
    }

    public final void setAfterInterestAmount(double afterInterestAmount) {
        this.afterInterestAmount = afterInterestAmount;
    }

    public final void setAmountAfterTax(double amountAfterTax) {
        this.amountAfterTax = amountAfterTax;
    }

    public final void setBeforeInterestAmount(double beforeInterestAmount) {
        this.beforeInterestAmount = beforeInterestAmount;
    }

    public final void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public final void setInterestTaxAmount(double interestTaxAmount) {
        this.interestTaxAmount = interestTaxAmount;
    }

    /**
     * Lists every field in declaration order, for logging and debugging.
     */
    @Override
    public String toString() {
        return "MonthlyAmountData(depositAmount=" + this.depositAmount + ", beforeInterestAmount=" + this.beforeInterestAmount + ", afterInterestAmount=" + this.afterInterestAmount + ", interestTaxAmount=" + this.interestTaxAmount + ", amountAfterTax=" + this.amountAfterTax + ")";
    }

}
