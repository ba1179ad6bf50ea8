/*
 * Carries a notification's content: title, message, sender, priority, photo URL, timestamp and
 * channel. It maps to JSON through Jackson, can travel in a Parcel through Parcelable, and is also
 * Serializable. writeToParcel and the Parcel constructor must keep the same field order, or the
 * values come back shifted into the wrong fields.
 */
package com.meldatro.apps.dutchpaycalculator.data

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class NotificationData() : Cloneable, Parcelable, Serializable {
    @JsonProperty("title")
    var title: String? = ""

    @JsonProperty("message")
    var message: String? = ""

    /**
     * It has no JsonProperty annotation, but Jackson still maps it under "from" from the
     * property's getter and setter.
     */
    var from: String? = ""

    @JsonProperty("priority")
    var priority = 0

    @JsonProperty("photoUrl")
    var photoUrl: String? = ""

    @JsonProperty("timeStamp")
    var timeStamp: Long = 0L

    /**
     * Defaults to "GENERAL_NOTIFICATION" when the JSON leaves it out; reading it back from a
     * Parcel may set null.
     */
    @JsonProperty("channelId")
    var channelId: String? = "GENERAL_NOTIFICATION"

    override fun toString(): String = "NotificationModel{title='$title', message='$message', from='$from', priority=$priority, photoUrl='$photoUrl', timeStamp=$timeStamp, channelId='$channelId'}"

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): NotificationData {
        val clone = super.clone()
        val updateData = clone as NotificationData
        updateData.title = this.title
        updateData.message = this.message
        updateData.from = this.from
        updateData.priority = this.priority
        updateData.photoUrl = this.photoUrl
        updateData.timeStamp = this.timeStamp
        updateData.channelId = this.channelId
        return updateData
    }

    /**
     * Written in this order: title, message, from, priority, photoUrl, timeStamp, channelId. Any
     * new field has to be added at the same position here and in the Parcel constructor.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.title)
        dest.writeString(this.message)
        dest.writeString(this.from)
        dest.writeInt(this.priority)
        dest.writeString(this.photoUrl)
        dest.writeLong(this.timeStamp)
        dest.writeString(this.channelId)
    }

    constructor(parcel: Parcel) : this() {
        // readString can return null, which is why the String fields are nullable.
        this.title = parcel.readString()
        this.message = parcel.readString()
        this.from = parcel.readString()
        this.priority = parcel.readInt()
        this.photoUrl = parcel.readString()
        this.timeStamp = parcel.readLong()
        this.channelId = parcel.readString()
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData = NotificationData(parcel)

        /**
         * Gives the framework an empty array of the requested size for unparcelling arrays.
         */
        override fun newArray(size: Int): Array<NotificationData?> = arrayOfNulls<NotificationData>(size)
    }
}
