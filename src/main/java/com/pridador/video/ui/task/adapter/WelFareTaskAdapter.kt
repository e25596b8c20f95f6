package com.pridador.video.ui.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.toast.ToastUtils
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity
import com.jakewharton.rxbinding4.view.clicks
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.RoundBackGround
import com.cylara.video.R as VideoR
import com.pridador.video.bean.WelfareTaskData
import com.pridador.video.ui.other.DeepWebViewActivity
import com.pridador.video.ui.other.LoginActivity
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class WelFareTaskAdapter(val context: Context, private val taskList: ArrayList<WelfareTaskData>) :
    RecyclerView.Adapter<WelFareTaskAdapter.WelFarTaskHolder>() {

    /**
     * These values come from the Preference delegate under these keys, each defaulting to an empty
     * string. They are read when a click arrives, not when the row is bound.
     */
    private val deviceId by Preference("deviceId", "")

    private val oaidInfo by Preference("oaid_info", "")

    private val mUserToken by Preference("userToken", "", "userInfo")

    override fun getItemCount(): Int {
        return taskList.size
    }

    override fun onBindViewHolder(holder: WelFarTaskHolder, position: Int) {
        val data = taskList[position]
        holder.itemView.apply {

            findViewById<TextView>(VideoR.id.tv_task_title).apply {
                text = data.name
            }

            findViewById<TextView>(VideoR.id.tv_task_sub_title).apply {
                text = data.description
            }

            // throttleFirst passes the first click and drops the others for one second, so a quick
            // double tap opens only one screen.
            findViewById<RoundBackGround>(VideoR.id.rbg_task_video).clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // An empty token stops here, so a logged-out user reaches the login screen and
                    // never a task link.
                    if (mUserToken.isEmpty()) {
                        LoginActivity.startLogin(holder.itemView.context)
                        return@subscribe
                    }
                    //协议为第三方SDK的跳转
                    if (data.redirectUrl.startsWith("xlx://box")) {
                        // The third-party page needs oaid info; when it is empty, a toast is shown
                        // and nothing opens.
                        if (oaidInfo.isEmpty()) {
                            ToastUtils.instance.showShort(
                                holder.itemView.context, "游戏初始化失败,请重启应用"
                            )
                            return@subscribe
                        }
                        YwSDK_WebActivity.open(holder.itemView.context)
                        return@subscribe
                    }
                    val url = if (data.redirectUrl.contains("?")) {
                        data.redirectUrl + "&uToken=" + mUserToken + "&deviceModel=" + deviceId
                    } else {
                        data.redirectUrl + "?uToken=" + mUserToken + "&deviceModel=" + deviceId
                    }
                    DeepWebViewActivity.start(holder.itemView.context, data.name, url)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelFarTaskHolder {
        return WelFarTaskHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_welfare_task, parent, false)
        )
    }

    class WelFarTaskHolder(view: View) : RecyclerView.ViewHolder(view)

}
