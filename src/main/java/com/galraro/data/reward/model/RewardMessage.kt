/*
 * Models a reward message read by Gson, whose SerializedName annotations map each capitalised JSON
 * key, such as UserMessageId, to a property. image and voucher are the only nullable properties.
 * The nested Type and Status enums are matched by their annotated names, so a JSON value of Read
 * becomes READ.
 */
package com.galraro.data.reward.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RewardMessage(

    @SerializedName("UserMessageId")
    var messageId : Int,

    @SerializedName("Type")
    var type : Type,

    @SerializedName("Status")
    var status : Status,

    @SerializedName("Image")
    var image : String?,

    @SerializedName("Title")
    var title : String,

    @SerializedName("Content")
    var content : String,

    @SerializedName("Voucher")
    var voucher : String?,

    @SerializedName("IsExpired")
    var isExpired : Boolean,

    @SerializedName("DateCreated")
    var dateCreated : Date,

    @SerializedName("DateUpdated")
    var dateUpdated : Date
) {

    override fun toString(): String {
        return "RewardMessage(messageId=$messageId, type=$type, status=$status, image=$image, " +
                "title=$title, content=$content, voucher=$voucher, isExpired=$isExpired, dateCreated=$dateCreated, " +
                "dateUpdated=$dateUpdated)"
    }

    enum class Type {
        @SerializedName("Info")
        INFO,

        @SerializedName("Reward")
        REWARD
    }
    /**
     * Gson compares the JSON string with these annotated names, not with the constant names, so a
     * value such as "read" or "REDEEMED" matches no constant.
     */
    enum class Status {
        @SerializedName("Unread")
        UNREAD,

        @SerializedName("Read")
        READ,

        @SerializedName("Redeemed")
        REDEEMED,

        @SerializedName("Archived")
        ARCHIVED
    }

}
