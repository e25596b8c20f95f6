/*
 * Maps elapsed seconds to seconds remaining out of 60 (15 elapsed gives 45), through one shared
 * instance.
 */
package com.pridador.video.ui.other

import io.reactivex.rxjava3.functions.Function

class CountdownMapper : Function<Long, Long> {
    public override fun apply(elapsedSeconds: Long): Long {
        return 60 - elapsedSeconds
    }

    companion object {
        val instance = CountdownMapper()
    }

}
