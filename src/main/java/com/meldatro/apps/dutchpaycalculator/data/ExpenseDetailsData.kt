/*
 * Holds one expense: a title, the amount spent, splitBill and the members sharing it. It is stored
 * as JSON through Jackson and also supports Java serialization and cloning.
 */
package com.meldatro.apps.dutchpaycalculator.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Unknown JSON keys are skipped on read, and null fields are left out on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class ExpenseDetailsData : Serializable, Cloneable {
    var members: ArrayList<MemberData>? = ArrayList()

    @JsonProperty("splitBill")
    var splitBill: Int = 1

    @JsonProperty("title")
    var title: String = ""

    @JsonProperty("expenditure")
    var expenditure: Double = 0.0

    /**
     * Kept only in memory and never written to JSON, but still copied by clone and by Java
     * serialization.
     */
    @JsonIgnore
    var position: Int = 0

    @JsonIgnore
    var editMode: Int = 0

    fun resetMembers() {
        members?.clear()
    }

    override fun toString(): String = "ExpenseDetailsData(members=$members, splitBill=$splitBill, expenditure=$expenditure, title='$title', position=$position, editMode=$editMode)"

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ExpenseDetailsData {
        // The copy shares the same members list instance, so adding, removing or editing members
        // shows in both copies.
        val clone = super.clone()
        val updateData = clone as ExpenseDetailsData
        updateData.members = this.members
        updateData.splitBill = this.splitBill
        updateData.expenditure = this.expenditure
        updateData.title = this.title
        updateData.position = this.position
        updateData.editMode = this.editMode
        return updateData
    }
}
