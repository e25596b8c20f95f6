/*
 * Maps the access_token and openid JSON keys onto Kotlin properties through Gson.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class WxAuthBean(
    @SerializedName("access_token") var accessToken: String,
    @SerializedName("openid") var openid: String
)
