/*
 * Shows a Baidu CPU content feed inside a lazily loaded fragment. The feed view is built only when
 * onLazyLoad runs, using the channel id that newInstance stored in the arguments. It is then added
 * to the inflated layout's container and asked for data, so it depends on onCreateView having
 * already run. Pause, resume and destroy calls are passed on to the stored view and are skipped
 * while it is still null. Status callbacks go to a listener whose handlers all do nothing.
 */
package com.pridador.video.ui.channel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.cylara.video.R
import com.pridador.delegatelib.lazyfragment.LazyFragment
import kotlinx.android.synthetic.main.fragment_baidu_channel_video.*
import java.util.UUID

class BDVideoChannelFragment : LazyFragment() {
    companion object {
        fun newInstance(id: Int): BDVideoChannelFragment {
            val args = Bundle()
            args.putInt("id", id)
            val fragment = BDVideoChannelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read once, on first use, and it falls back to 0 when no arguments or no id were set.
     */
    private val channelId : Int by lazy { arguments?.getInt("id") ?: 0 }
    private var adView: CpuAdView? = null

    override fun onLazyLoad() {
        val requestParameters = CPUWebAdRequestParam.Builder()
            .setCustomUserId(UUID.randomUUID().toString().replace("-","").substring(0,16))
            .addExtra("locknews", "0")
            .build()

        //cpu信息流广告加载和展现监听
        adView = CpuAdView(
            requireContext(),
            "YOUR_BAIDU_APP_ID",
            channelId,
            requestParameters,
            CpuStatusListener()
        )
        // The view is attached before requestData so that the loaded content has a parent to
        // render into.
        cpu_video_container.addView(adView)
        adView?.requestData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_baidu_channel_video, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is released after the fragment's own teardown; if lazy loading never happened,
        // nothing is released.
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

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 信息流监听类
     */
    class CpuStatusListener : CpuAdView.CpuAdViewInternalStatusListener {
        override fun onAdImpression(impressionAdNums: String) {}
        override fun onAdClick() {}
        override fun onLpContentStatus(data: Map<String, Any>) {}
        override fun onExitLp() {}
        override fun onContentImpression(impressionContentNums: String) {}
        override fun onContentClick() {}
        override fun loadDataError(message: String) {}
    }
}
