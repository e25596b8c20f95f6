/*
 * Gson-mapped record with a name, a description, a reward count and a receive status.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class NewRegister(
    @SerializedName("description")
    var description:String,
    @SerializedName("name")
    var name:String,
    @SerializedName("receiveStatus")
    var receiveStatus:Int,
    @SerializedName("rewardCount")
    var rewardCount:Int)
