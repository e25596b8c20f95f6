/*
 * Fetches the top tab list from the channel API and shows it as a ViewPager of tab pages linked to
 * a tab strip, with a MultiStateView switching between loading, error, empty and content. When the
 * view is created, the page listener is attached first and then the tabs are requested. The error
 * view's retry button requests them again. Each page selection restyles the tab titles, posts a
 * TaskLayerEvent to the EventBus and logs an analytics event chosen by the page title.
 */
package com.pridador.video.ui.main.fragment

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.api.ChannelApi
import app.bus.EventBus
import app.http.ResultObserver
import app.http.RetrofitProvider
import com.kennyc.view.MultiStateView
import com.cylara.video.R
import com.pridador.baselib.view.RoundBackGround
import com.pridador.delegatelib.BaseFragment
import app.http.HException
import com.pridador.video.bean.MainTopTab
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.main.adapter.IndexTabPageAdapter
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_index.*

class IndexFragment : BaseFragment() {
    private var lastPosition: Int = 0
    private var isDragging: Boolean = false
    private var positionOffset = 0f

    companion object {
        fun newInstance(): Fragment {
            return IndexFragment()
        }
    }

    // Passing false for attachToRoot leaves adding the inflated view to the container to the
    // fragment machinery.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_index, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached before loadTabs sets an adapter, so selections made after the
        // tabs arrive already reach onPageSelected.
        setupPager()
        loadTabs()
        // The retry lookup is null-safe: if the error view or its retry view is absent, no
        // listener is set and nothing fails.
        msv_index.getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<RoundBackGround>(R.id.retry)
            ?.setOnClickListener {
                // Switching to LOADING first replaces the error view while the new request runs;
                // the request's result then sets the next state.
                msv_index.viewState = MultiStateView.ViewState.LOADING
                loadTabs()
            }
    }

    // Lazy, so the Retrofit service is created on the first loadTabs call and reused by each
    // retry.
    private val api by lazy { RetrofitProvider.create(ChannelApi::class.java) }

    // Restyles every title, not just the old and new ones, so no tab stays highlighted. For
    // example, with four tabs and position 1, tab 1 gets color_FFFFFF at 18sp and tabs 0, 2 and 3
    // get color_99FFFFFF at 16sp.
    private fun highlightTab(position: Int) {
        val count = stl_top_tab.tabCount
        for (i in 0 until count) {
            val textView: TextView = stl_top_tab.getTitleView(i)
            if (i == position) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_FFFFFF
                    )
                )
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            } else {
                textView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_99FFFFFF
                    )
                )
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            }
        }
    }

    private fun setupPager() {
        vp_index.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                isDragging = false
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        lastPosition = vp_index.currentItem
                    }

                    ViewPager.SCROLL_STATE_SETTLING -> {
                        lastPosition = vp_index.currentItem
                    }

                    else -> positionOffset = 0f
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                highlightTab(position)

                // Only index 2 posts TaskLayerEvent(false); every other index, for example 0 or 3,
                // posts TaskLayerEvent(true).
                if (position == 2) {
                    EventBus.getInstance().post(MainActivity.TaskLayerEvent(false))
                } else {
                    EventBus.getInstance().post(MainActivity.TaskLayerEvent(true))
                }
                // A null page title becomes the string "null" through toString(), which matches no
                // branch in trackTabEvent, so no event is sent.
                trackTabEvent(vp_index.adapter?.getPageTitle(position).toString())
            }
        })
    }

    private val mEvaluator by lazy { ArgbEvaluator() }
    private val fromColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.color_B3FFFFFF
        )
    }
    private val fromSelectColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.color_white
        )
    }
    private val toColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.color_404040
        )
    }
    private val toSelectColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.color_FF3300
        )
    }

    private fun loadTabs() {
        // The request runs on the IO scheduler, and results are delivered on the main thread, so
        // the observer can touch views directly.
        api.getMainTopTab()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : ResultObserver<ArrayList<MainTopTab>>() {
                override fun onFailure(e: HException) {
                    // A failed request shows the error view, which holds the retry button wired in
                    // onViewCreated.
                    msv_index.viewState = MultiStateView.ViewState.ERROR
                }

                override fun onSuccess(tabs: ArrayList<MainTopTab>?) {
                    // A null list is treated like a failure and shows ERROR rather than EMPTY, so
                    // the user can still retry.
                    if (tabs == null) {
                        msv_index.viewState = MultiStateView.ViewState.ERROR
                        return
                    }
                    if (tabs.isNotEmpty()) {
                        msv_index.viewState = MultiStateView.ViewState.CONTENT
                        // childFragmentManager is used because the tab pages are fragments nested
                        // inside this one.
                        val adapter = IndexTabPageAdapter(childFragmentManager, tabs)
                        vp_index.adapter = adapter
                        // Keeps two pages on each side of the current one in memory.
                        vp_index.offscreenPageLimit = 2
                        // This runs after the adapter is set, so the strip can read the page
                        // titles.
                        stl_top_tab.setViewPager(vp_index)
                        vp_index.currentItem = vp_index.currentItem

                        // Only the first title's size is set here; title colors come from
                        // highlightTab once onPageSelected fires.
                        stl_top_tab.getTitleView(vp_index.currentItem)
                            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    } else {
                        // A list that is present but empty shows the EMPTY view instead of ERROR.
                        msv_index.viewState = MultiStateView.ViewState.EMPTY
                    }
                }
            })
    }

    // Maps each of nine known page titles to an analytics event id; any other title sends nothing.
    private fun trackTabEvent(tab: String?) {
        when (tab) {
            "发现" -> MobclickAgent.onEvent(requireContext(), "faxian_tab")
            "短剧" -> MobclickAgent.onEvent(requireContext(), "duanju_tab")
            "推荐" -> MobclickAgent.onEvent(requireContext(), "tuijian_tab")
            "热榜" -> MobclickAgent.onEvent(requireContext(), "hot_tab")
            "美食" -> MobclickAgent.onEvent(requireContext(), "meishi_tab")
            "影视" -> MobclickAgent.onEvent(requireContext(), "movie_tab")
            "音乐" -> MobclickAgent.onEvent(requireContext(), "music_tab")
            "新知" -> MobclickAgent.onEvent(requireContext(), "xinzhi_tab")
            "游戏" -> MobclickAgent.onEvent(requireContext(), "game_tab")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
