/*
 * Pairs the comment list with numberCount, which Gson fills from the JSON key "number".
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class CommentsData(
    @SerializedName("list")
    var list: ArrayList<CommentsList>,
    @SerializedName("number")
    var numberCount: String
)
