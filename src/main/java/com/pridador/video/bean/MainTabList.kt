/*
 * Wraps the JSON "list" array of MainTabData items for Gson.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class MainTabList(
    @SerializedName("list") var list: ArrayList<MainTabData>,
)
