/*
 * A broadcast receiver whose onReceive ignores every intent it receives.
 */
package com.pridador.video.broad

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AppWxRegister : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
