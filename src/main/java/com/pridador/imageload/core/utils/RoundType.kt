/*
 * Lists which corners get rounded: all four, a single corner, or the two corners of one side.
 */
package com.pridador.imageload.core.utils

/**
 * 圆角类型枚举
 */
enum class RoundType {
    ALL,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
