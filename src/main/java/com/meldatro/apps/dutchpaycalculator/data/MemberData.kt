/*
 * One participant in an expense, with a name, a price, an editPrice and an isSelect flag, all
 * mapped to JSON through Jackson.
 */
package com.meldatro.apps.dutchpaycalculator.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class MemberData constructor(@field:JsonProperty("name") var name: String = "") :
    Serializable, Cloneable {
    @JsonProperty("price")
    var price = 0.0

    @JsonProperty("editPrice")
    var editPrice = 0.0

    @JsonProperty("isSelect")
    var isSelect = 1

    override fun toString(): String =
        "MemberData(name='$name', price=$price, isSelect=$isSelect, editPrice=$editPrice)"

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): MemberData {
        // Every field is a String or a primitive, so the copy shares no mutable state with the
        // original.
        val clone = super.clone()
        val member = clone as MemberData
        member.name = this.name
        member.price = this.price
        member.editPrice = this.editPrice
        member.isSelect = this.isSelect
        return member
    }
}
