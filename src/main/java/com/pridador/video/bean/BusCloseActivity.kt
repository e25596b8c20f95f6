/*
 * Carries one mutable name and has no JSON key annotations.
 */
package com.pridador.video.bean

data class BusCloseActivity(
    var name: String
)
