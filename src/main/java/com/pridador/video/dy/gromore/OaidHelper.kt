/*
 * getDeviceIds installs the certificate and only then starts the SDK, with this object as the
 * listener. The identifiers therefore reach the callback through onSupport, not as a return value.
 */
package com.pridador.video.dy.gromore

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * 获取设备的 OAID / VAID / AAID（移动安全联盟 SDK），结果交给 callback；设备不支持或证书无效时不回调。
 */
class OaidHelper(private val callback: OaidCallback) : IIdentifierListener {

    interface OaidCallback {
        fun onDeviceIds(ids: String?, oaid: String?, aaid: String?, vaid: String?)
    }

    /**
     * certPem 是服务端下发的证书，先设置证书再初始化
     */
    fun getDeviceIds(context: Context, certPem: String) {
        if (MdidSdkHelper.InitCert(context, certPem)) {
            MdidSdkHelper.InitSdk(context, false, this)
        }
    }

    override fun onSupport(supplier: IdSupplier?) {
        if (supplier == null || !supplier.isSupported) {
            return
        }
        // Kotlin string templates turn a null identifier into the text null in this summary.
        val ids = "support: true\nOAID: ${supplier.oaid}\nVAID: ${supplier.vaid}\nAAID: ${supplier.aaid}"
        // The identifiers are passed as oaid, aaid, vaid. This differs from the VAID-before-AAID
        // order in the summary text.
        callback.onDeviceIds(ids, supplier.oaid, supplier.aaid, supplier.vaid)
    }
}
