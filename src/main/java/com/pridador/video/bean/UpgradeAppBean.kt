/*
 * Pairs the integer upgrade value with nested upgrade details, which Gson reads from the
 * "upgradeData" key into updateData.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class UpgradeAppBean(
        @SerializedName("upgrade")
        var upgrade: Int,
        @SerializedName("upgradeData")
        var updateData: UpgradeItemBean,
)
