package com.pridador.video.ui.other

import io.reactivex.rxjava3.functions.Function

/**
 * Turns elapsed seconds into seconds remaining from 60.
 */
class CountdownMapper : Function<Long, Long> {
    public override fun apply(aLong: Long): Long {
        // For example, 0 becomes 60 and 60 becomes 0.
        return 60 - aLong
    }

    companion object {
        val instance = CountdownMapper()
    }

}
