/*
 * Gson-mapped record holding a domain, a path read from JSON key "key", and a size limit.
 */
package com.pridador.video.bean

import com.google.gson.annotations.SerializedName

data class UploadCosInfo(
    @SerializedName("domain") var domain: String,
    @SerializedName("key") var cosPath: String,
    @SerializedName("limitSize") var limitSize: Long
)
