/*
 * Checks the dp-to-px converters at xhdpi, where the density is 2: dp2px(10f) gives 20,
 * dpToPx(1.25f) gives 3, and toPx(18f) gives 36f.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class DensityUtilTest {

    @Test
    fun convertsDpToPxAtDeviceDensity() {
        assertEquals(20, DensityUtil.dp2px(10f))
        // 1.25 × 2 = 2.5, and the expected 3 shows the result is rounded up at .5 rather than
        // truncated.
        assertEquals(3, DensityUtil.dpConverter.dpToPx(1.25f))
        assertEquals(36f, DensityUtil.DpConverter.toPx(18f), 0f)
    }
}
