/*
 * Read-only entry with icon, id, name, redirect URL and type, filled by Gson from same-named JSON
 * keys.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class ServiceData(
    @SerializedName("icon") val icon: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("redirectUrl") val redirectUrl: String,
    @SerializedName("type") val type: Int
)
