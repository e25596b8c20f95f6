/*
 * Microphone permission flow for the task screen. requestPermission goes straight to
 * requestXlxSignAd when RECORD_AUDIO is already granted, and otherwise asks for it under request
 * code 1. onRequestPermissionsResult then routes the user's answer back to the same fragment.
 */
package app.lib.video.ui.permission.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.pridador.video.ui.task.TaskFragment

/**
 * 运行时权限的申请与结果分发。编辑资料页的相机与相册走系统 Intent 与 MediaStore，不申请运行时权限，
 * 所以它交来的结果没有需要处理的请求。任务页的语音广告需要麦克风权限。
 */
object PermissionHelper {
    private const val REQUEST_RECORD_AUDIO = 1

    fun handleResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
    }

    fun requestPermission(fragment: TaskFragment) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            fragment.requestXlxSignAd()
        } else {
            // Asking through the fragment delivers the answer to that fragment's own permission
            // result callback.
            fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
        }
    }

    fun onRequestPermissionsResult(fragment: TaskFragment, requestCode: Int, grantResults: IntArray) {
        // Results for any other request code are ignored.
        if (requestCode != REQUEST_RECORD_AUDIO) return
        when {
            // An empty results array, which is what an interrupted request yields, counts as not
            // granted.
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> fragment.requestXlxSignAd()
            // If the system would still show a rationale, the denial was not final and only the
            // loading state is cleared; otherwise further requests would not prompt the user, so
            // the settings dialog is shown.
            fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) -> fragment.clearAdLoading()
            else -> fragment.resetAndShowSettingDialog()
        }
    }
}
