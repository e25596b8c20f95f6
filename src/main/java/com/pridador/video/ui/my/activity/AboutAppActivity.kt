/*
 * Shows the installed app version on an about screen and lets the user check for updates. A
 * throttled tap on the check row calls checkUpdate, which sets a callback on the UpdateManger
 * instance and starts a check unless one is already running. The callback either builds an
 * UpdateEntity and hands it to XUpdate to show an update dialog, or opens the store listing
 * through a market URI. The version text is read from the package manager once, in onCreate.
 */
package com.pridador.video.ui.my.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.toast.ToastUtils
import com.jakewharton.rxbinding4.view.clicks
import com.cylara.video.R
import com.pridador.delegatelib.BaseActivity
import com.pridador.video.bean.UpgradeAppBean
import com.pridador.video.upgrade.UpdateManger
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.entity.UpdateEntity
import kotlinx.android.synthetic.main.activity_about_app.*
import java.util.concurrent.TimeUnit

class AboutAppActivity : BaseActivity() {

    /**
     * Launches the screen with a plain intent and no extras.
     */
    companion object LAUNCHER {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutAppActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)
        showVersionInfo()
        setupListeners()
    }

    private fun setupListeners() {
        iv_title_back.setOnClickListener { finish() }
        // throttleFirst lets through only the first tap in each one-second window, so a quick
        // double tap starts one check, not two.
        layout_check_update.clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                checkUpdate()
            }
    }

    private fun checkUpdate() {
        val updateManger = UpdateManger.getInstance(this)
        // The callback is set before startCheck, so this check's result reaches this screen's
        // dialog and toast handlers.
        updateManger.setListener(object : UpdateManger.UpdateCallback {
            @SuppressLint("CheckResult")
            override fun showUpgrade(result: UpgradeAppBean) {
                // Only the "com.cylara.app" package sends optional updates to its market page.
                // Every other package name always gets the in-app update dialog, forced or not.
                if (packageName != "com.cylara.app") {
                    updateDialog(
                        result.updateData.type == "force",
                        result.updateData.version,
                        result.updateData.downlink,
                        result.updateData.desc
                    )
                } else {
                    // Under that package name, a forced update still uses the in-app dialog and
                    // only an optional one goes to the store.
                    if (result.updateData.type == "force") {
                        updateDialog(
                            result.updateData.type == "force",
                            result.updateData.version,
                            result.updateData.downlink,
                            result.updateData.desc
                        )
                    } else {
                        openMarket("com.cylara.app")
                    }
                }
            }

            @SuppressLint("CheckResult")
            override fun onError() {
                ToastUtils.showResource(
                    this@AboutAppActivity,
                    R.string.check_new_failed
                )
            }

            override fun onCheckFinished(status: Boolean, force: Boolean) {

            }
        })
        // While a request is in flight, another tap shows a toast instead of starting a second
        // check.
        if (!updateManger.isRequesting) {
            updateManger.startCheck(true, this)
        } else {
            ToastUtils.showShort(this, "正在检查更新")
        }
    }

    private fun updateDialog(
        force: Boolean, version: String?,
        downUrl: String?, updateContent: String?
    ) {
        // hasUpdate is set to true so XUpdate treats the entity as an available update, and
        // isForce marks it as mandatory when the server type was "force".
        val updateEntity = UpdateEntity()
        updateEntity.downloadUrl = downUrl
        updateEntity.setHasUpdate(true)
        updateEntity.isForce = force
        updateEntity.updateContent = updateContent
        updateEntity.versionName = version
        XUpdate.newBuild(this)
            .b(true).build().update(updateEntity)
    }

    fun openMarket(appPkg: String) {
        try {
            if (TextUtils.isEmpty(appPkg)) return
            val uri: Uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showVersionInfo() {
        layout_title.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
        tv_title_name.text = "关于美视"
        // Flags 0 requests only the basic package info. The same versionName fills both views with
        // a "v " prefix, so 1.2.0 shows as "v 1.2.0".
        val versionName: String = application.packageManager
            .getPackageInfo(packageName, 0).versionName
        tv_app_version.text = "v $versionName"
        tv_check_version.text = "v $versionName"
    }
}
