/*
 * Checks that TaskViewModel reports a failed connection through myEarningsFailure and leaves
 * myEarnings without a value.
 */
package com.pridador.video.ui.task.viewmodel

import backend.await
import java.net.ServerSocket
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskNetworkErrorTest {

    @Test
    fun unreachableServerReachesTheFailureLiveData() {
        // Binding port 0 and closing the socket at once yields a local port with no listener, so
        // every request to it is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("app.http.baseUrl", "http://127.0.0.1:$closedPort")
        val vm = TaskViewModel()
        vm.getMyTaskEarnings("token")
        vm.myEarningsFailure.await()
        assertNull(vm.myEarnings.value)
    }
}
