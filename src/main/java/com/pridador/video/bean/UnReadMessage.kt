/*
 * Holds the unread "number" field as a String, so callers must parse it before doing arithmetic.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class UnReadMessage(
        @SerializedName("number")
        var number: String
)
