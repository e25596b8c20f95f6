/*
 * Single-field holder for a code string.
 */
package com.pridador.video.bean

/**
 * Without annotations, Gson maps this under key "code".
 */
data class WXBean(var code: String)
