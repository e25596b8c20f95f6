/*
 * Describes one upgrade package: its download link, version, description and type, all kept as
 * strings.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class UpgradeItemBean(
        @SerializedName("link")
        var downlink: String,
        @SerializedName("version")
        var version: String,
        @SerializedName("desc")
        var desc: String,
        @SerializedName("type")
        var type: String
)
