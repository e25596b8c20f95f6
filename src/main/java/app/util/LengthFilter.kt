/*
 * Caps the total text length at maxLength chars by trimming inserted text, and avoids splitting a
 * surrogate pair at the cut.
 */
package app.util

import android.text.InputFilter
import android.text.Spanned

class LengthFilter(var maxLength: Int) : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int,
        end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // keep is the room left once the replaced range is removed: with maxLength 5, dest "abc"
        // and an insertion "xyz" at 3, keep = 5 - 3 = 2, which returns "xy".
        val keep = maxLength - (dest.length - (dend - dstart))
        if (keep <= 0) {
            return ""
        } else if (keep >= end - start) {
            // In InputFilter, a null return accepts the insertion as is.
            return null // keep original

        } else {
            var keep = keep + start
            // If the last kept char is a high surrogate, it is dropped with its pair; if that
            // leaves nothing, the insertion becomes empty.
            if (source != null && Character.isHighSurrogate(source[keep - 1])) {
                --keep
                if (keep == start) {
                    return ""
                }
            }

            return source?.subSequence(start, keep)
        }
    }
}
