package app.lib.video.ui.permission.helper

import android.app.Activity

/**
 * 运行时权限结果的分发。编辑资料页的相机与相册走系统 Intent 与 MediaStore，不申请运行时权限，
 * 所以它交来的结果没有需要处理的请求。
 */
object PermissionHelper {
    fun handleResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
    }
}
