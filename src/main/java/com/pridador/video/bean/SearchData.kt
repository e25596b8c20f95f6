/*
 * Gson maps a search response's number count and result list here.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchData(
    @SerializedName("number") var number: String,
    @SerializedName("list") var list: ArrayList<SearchResult>
)
