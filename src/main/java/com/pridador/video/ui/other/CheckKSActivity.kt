/*
 * Lists test videos fetched from ChannelApi and opens a tapped one in KSActivity. onCreate gives
 * the RecyclerView a vertical LinearLayoutManager, then calls getKSAllPlayUrl off the main thread
 * and handles the result on the main thread, bound to the activity lifecycle. On success the
 * returned list is wrapped in a new KsVideoAdapter and attached. Each row shows the item's name,
 * and a tap builds a push URL from the item's externalId and passes it to KSActivity.launch.
 */
package com.pridador.video.ui.other

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ChannelApi
import app.http.ResultObserver
import app.http.RetrofitProvider
import com.cylara.video.R.layout
import com.pridador.delegatelib.BaseActivity
import app.http.HException
import com.cylara.video.R
import com.pridador.video.bean.TestKsVideo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CheckKSActivity : BaseActivity() {


    /**
     * Created on first access, which is the request in onCreate.
     */
    private val api: ChannelApi by lazy {
        RetrofitProvider.create(ChannelApi::class.java)
    }

    /**
     * Reads the list it is given directly, so the item count always equals that list's current
     * size.
     */
    class KsVideoAdapter(
        val context: Context,
        private val list: ArrayList<TestKsVideo>
    ) : RecyclerView.Adapter<KsVideoAdapter.KsVideoHolder>() {
        class KsVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        override fun onBindViewHolder(holder: KsVideoHolder, position: Int) {
            val item = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_ks_name).text = item.name
            holder.itemView.setOnClickListener {

                val url = "kscu://recommend/?push={\"photoIdList\":[${item.externalId}]}"
                KSActivity.launch(holder.itemView.context, url)

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KsVideoHolder {
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // only used for layout params.
            val itemView = inflater.inflate(layout.item_test_ks, parent, false)
            return KsVideoHolder(itemView)
        }

        override fun getItemCount(): Int = list.size
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout.activity_check_ks)
        val layoutKsList=findViewById<RecyclerView>(R.id.layout_ks_list)
        layoutKsList.layoutManager=LinearLayoutManager(this)
        // The network call runs on the io scheduler, and results come back on the main thread,
        // where the adapter may be set.
        api.getKSAllPlayUrl().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindLifecycle())
            .subscribe(object : ResultObserver<java.util.ArrayList<TestKsVideo>>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(t: ArrayList<TestKsVideo>?) {
                    // A null result attaches no adapter, so the list stays empty.
                    t?.let {
                        val ksVideoAdapter = KsVideoAdapter(this@CheckKSActivity, it)
                        val rvList = findViewById<RecyclerView>(R.id.layout_ks_list)
                        rvList.adapter = ksVideoAdapter
                    }
                }

                override fun onFailure(e: HException) {
                }

            })
    }
}
