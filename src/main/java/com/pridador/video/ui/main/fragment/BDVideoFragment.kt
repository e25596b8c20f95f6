/*
 * Hosts a Baidu content ad view that is created only in the lazy-load callback, then forwards
 * pause, resume and destroy to it. Child views are looked up through a small id cache, which is
 * emptied when the fragment's view is destroyed.
 */
package com.pridador.video.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.cylara.video.R
import com.pridador.delegatelib.lazyfragment.LazyFragment

import java.util.UUID

class BDVideoFragment : LazyFragment() {
    private var viewCache: HashMap<Int, View?>? = null
    private var adView: CpuAdView? = null

    override fun onLazyLoad() {
        // random 16-character user id for the ad request
        val randomId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        val requestParam = CPUWebAdRequestParam.Builder()
            .setCustomUserId(randomId)
            .addExtra("locknews","0")
            .build()
        // Built with listener callbacks that all do nothing, then attached to cpu_video_container;
        // that lookup needs the fragment view to exist, since a null result fails the cast to
        // RelativeLayout.
        adView = CpuAdView(
            requireContext(), "YOUR_BAIDU_APP_ID",
            1094, requestParam,
            object : CpuAdView.CpuAdViewInternalStatusListener {
                override fun onExitLp() {
                }

                override fun onAdClick() {
                }

                override fun onAdImpression(impressionAdNums: String) {
                }

                override fun onLpContentStatus(data: Map<String, Any>) {
                }

                override fun loadDataError(message: String) {
                }

                override fun onContentImpression(impressionContentNums: String) {
                }

                override fun onContentClick() {
                }

            })
        (findCachedView(R.id.cpu_video_container) as RelativeLayout).addView(adView)
        adView?.requestData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bd_video, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe calls cover lifecycle events that arrive before onLazyLoad has created the
        // ad view.
        adView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.onResume()
    }



    override fun clearCachedViews() {
        viewCache?.clear()
    }

    /**
     * Creates the map on first use and returns null while no view exists. An id that isn't found
     * is stored as null, so it is searched for again on each call.
     */
    open fun findCachedView(viewId: Int): View? {
        if(viewCache==null){
            viewCache = HashMap()
        }
        var view = viewCache?.get(viewId)
        if(view==null){
            val rootView = getView() ?: return null
            view = rootView.findViewById(viewId)
            viewCache?.put(viewId,view)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached references here keeps a recreated view from being handed children of
        // the previous one.
        clearCachedViews()
    }
}
