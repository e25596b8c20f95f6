/*
 * Checks the Preference delegate against the userInfo shared-preferences file. Values written
 * through two delegated properties read back and are stored under their keys. Deleting one key
 * returns only that property to its default, and delete with no key returns the rest.
 */
package com.pridador.baselib.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceTest {

    private var userToken: String by Preference("userToken", "", "userInfo")
    private var userAuid: Long by Preference("userAuid", 0L, "userInfo")

    @Test
    fun valueWrittenToUserInfoIsReadBackAndDeletedToDefault() {
        userToken = "token-1"
        userAuid = 42L
        assertEquals("token-1", userToken)
        assertEquals(42L, userAuid)
        val file = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
        assertEquals("token-1", file.getString("userToken", null))

        // The one-argument constructor names only the file; here it is used just to delete.
        Preference<Any>("userInfo").delete("userToken")
        assertEquals("", userToken)
        assertEquals(42L, userAuid)
        Preference<Any>("userInfo").delete()
        assertEquals(0L, userAuid)
    }
}
