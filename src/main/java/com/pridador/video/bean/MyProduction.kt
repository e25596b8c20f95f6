/*
 * Pairs a number string with a Gson-parsed list of MyProductionList entries.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class MyProduction(
    @SerializedName("number") var number: String,
    @SerializedName("list") var list: ArrayList<MyProductionList>
)
