/*
 * Lists service entries in a RecyclerView, each row showing a name and a rounded icon and
 * responding to taps according to login state and service type. onBindViewHolder fills the row and
 * subscribes a ServiceClickConsumer to the row's throttled clicks. The consumer reads isLoggedIn,
 * token and listener from the adapter when the tap happens, so changing those fields after binding
 * still affects later taps.
 */
package com.pridador.video.ui.my.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.makeramen.roundedimageview.RoundedImageView
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.cylara.video.R.id
import com.pridador.video.bean.ServiceData
import com.pridador.video.ui.other.DeepWebViewActivity
import com.pridador.video.ui.other.LoginActivity
import app.util.DensityUtil
import ralrora.engine.facade.RalroRa
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PersonServiceAdapter constructor(
    val context: Context,
    private val services: ArrayList<ServiceData>,
    var isLoggedIn: Boolean,
    var token: String,
) :
    RecyclerView.Adapter<PersonServiceAdapter.PersonServiceHolder>() {
    fun interface ServiceRedirectListener {
        fun onRedirect(uri: Uri)
    }

    var listener: ServiceRedirectListener? = null
    /**
     * Converted from 42dp once, on first use, then reused as the load size and as both dimensions
     * of every icon.
     */
    private val iconWidth by lazy {
        DensityUtil.DpConverter.dpToPx(42f)
    }

    /**
     * Read through Preference under the key deviceId, with an empty default, and appended to web
     * URLs as the deviceModel parameter.
     */
    private var deviceId by Preference<String>("deviceId", "")

    override fun getItemCount() = services.size

    override fun onBindViewHolder(holder: PersonServiceHolder, position: Int) {
        val item = services[position]
        val itemView = holder.itemView

        itemView.findViewById<TextView>(id.tv_service_name).text = item.name
        RalroRa.displayRoundedWithOptions(
            item.icon,
            itemView.findViewById<RoundedImageView>(id.iv_service_icon),
            iconWidth,
            width = iconWidth,
            height = iconWidth
        )

        // throttleFirst lets the first click through and drops any others within the next second,
        // so a double tap does not open two screens.
        itemView.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ServiceClickConsumer(itemView, this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonServiceHolder {
        val root = LayoutInflater.from(context).inflate(
            R.layout.item_person_service,
            parent,
            false
        )
        return PersonServiceHolder(root)
    }

    class PersonServiceHolder(root: View) : RecyclerView.ViewHolder(root)
    class ServiceClickConsumer(
        private val view: View,
        private val adapter: PersonServiceAdapter,
        private val data: ServiceData,
    ) : Consumer<Unit> {

        override fun accept(click: Unit) {
            if (adapter.isLoggedIn) {
                if (data.type == 1) {
                    if (!data.redirectUrl.startsWith("alipays://")) {
                        val uri = Uri.parse(data.redirectUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        view.context.startActivity(intent)
                    } else {
                        adapter.listener?.onRedirect(Uri.parse(data.redirectUrl))
                    }
                } else {
                    // Picks & or ? so the parameters join any existing query: a.com/p?x=1 becomes
                    // a.com/p?x=1&uToken=…, while a.com/p becomes a.com/p?uToken=….
                    val url = if (data.redirectUrl.contains("?")) {
                        "${data.redirectUrl}&uToken=${adapter.token}&deviceModel=${adapter.deviceId}"
                    } else {
                        "${data.redirectUrl}?uToken=${adapter.token}&deviceModel=${adapter.deviceId}"
                    }
                    DeepWebViewActivity.start(view.context, data.name, url)
                }
            } else {
                LoginActivity.startLogin(view.context)
            }
        }
    }
}
