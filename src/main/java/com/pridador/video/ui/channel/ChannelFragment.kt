/*
 * Shows a tab strip over a view pager of channel pages whose tabs come from ChannelViewModel.
 * onLazyLoad requests the top tabs and observes mTopTabData. A success with tabs switches the
 * MultiStateView to content and wires ChannelTabAdapter into the pager and the SlidingTabLayout,
 * while a failure shows the error state. onViewCreated wires the retry button, which shows loading
 * and requests the tabs again, and a page listener that restyles the tab titles and logs an
 * analytics event for the chosen tab.
 */
package com.pridador.video.ui.channel

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.kennyc.view.MultiStateView
import com.cylara.video.R
import com.pridador.baselib.view.RoundBackGround
import com.pridador.baselib.view.tablayout.SlidingTabLayout
import com.pridador.delegatelib.lazyfragment.LazyFragment
import com.pridador.video.ui.channel.adapter.ChannelTabAdapter
import com.pridador.video.ui.channel.viewmodel.ChannelViewModel
import com.umeng.analytics.MobclickAgent
import app.api.result.ApiResult

class ChannelFragment : LazyFragment() {
    companion object {
        fun newInstance(): ChannelFragment = ChannelFragment()
    }

    /**
     * Created through viewModels(), so it is scoped to this fragment, and lazy load and retry
     * share it.
     */
    private val viewModel: ChannelViewModel by viewModels()

    override fun onLazyLoad() {
        viewModel.getTopTab()
        // Bound to viewLifecycleOwner, so updates stop reaching this observer once the view is
        // destroyed.
        viewModel.mTopTabData.observe(viewLifecycleOwner){
            when(it){
                is ApiResult.Success -> {
                    it.data?.apply {
                        val tabs = this.data
                        // A success with a null or empty tab list changes nothing, so the view
                        // keeps its current state, for example loading after a retry.
                        if (!tabs.isNullOrEmpty()){
                            requireView().findViewById<MultiStateView>(R.id.msv_channel).viewState = MultiStateView.ViewState.CONTENT
                            // The adapter gets childFragmentManager, so the tab pages are children
                            // of this fragment; each successful result builds a new adapter that
                            // replaces the old one.
                            val channelTabAdapter = ChannelTabAdapter(childFragmentManager,tabs)
                            requireView().findViewById<ViewPager>(R.id.vp_channel).apply {
                                adapter = channelTabAdapter
                                // Keeps two pages alive on each side of the current one: with tabs
                                // 0 to 5 and page 2 shown, pages 0 through 4 stay created.
                                offscreenPageLimit = 2
                            }
                            requireView().findViewById<SlidingTabLayout>(R.id.stl_top_tab).apply {
                                setViewPager(requireView().findViewById(R.id.vp_channel))
                                // Setting the adapter does not call onPageSelected for page 0, so
                                // the first title gets the selected 17sp size here; its color is
                                // left unchanged until a page is selected.
                                getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                            }
                        }
                    }
                }
                is ApiResult.Failure -> {
                    // Any failure shows the error view, whose retry button is wired in
                    // onViewCreated.
                    requireView().findViewById<MultiStateView>(R.id.msv_channel).viewState = MultiStateView.ViewState.ERROR
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_channel, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The retry button is looked up inside the error layout; if the error view or the retry
        // view is missing, the ?. chain skips the wiring and no retry is possible.
        requireView().findViewById<MultiStateView>(R.id.msv_channel)
            .getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<RoundBackGround>(R.id.retry)?.apply {
            this.setOnClickListener {
                // Loading is shown before the request, so after an empty success the screen stays
                // on loading rather than on error.
                requireView().findViewById<MultiStateView>(R.id.msv_channel).viewState = MultiStateView.ViewState.LOADING
                viewModel.getTopTab()
            }
        }



        requireView().findViewById<ViewPager>(R.id.vp_channel).apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    //设置字体变化
                    requireView().findViewById<SlidingTabLayout>(R.id.stl_top_tab).apply {
                        // Walks every tab: the selected one gets color_404040 at 17sp and all
                        // others get color_99FFFFFF at 15sp; with zero tabs the range 0..-1 is
                        // empty and nothing runs.
                        for (index in 0..(tabCount - 1)){
                            getTitleView(index).run{
                                if (index == position){
                                    setTextColor( ContextCompat.getColor(requireContext(),R.color.color_404040))
                                    setTextSize(TypedValue.COMPLEX_UNIT_SP,17f)
                                }else{
                                    setTextColor( ContextCompat.getColor(requireContext(),R.color.color_99FFFFFF))
                                    setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
                                }
                            }
                        }
                    }
                    requireView().findViewById<ViewPager>(R.id.vp_channel).apply {
                        // The page title is matched against fixed names to pick an event id; a
                        // title not listed, or a null adapter, whose title turns into the text
                        // "null" through toString, logs no event.
                        when(adapter?.getPageTitle(position).toString()){
                            "影视" -> MobclickAgent.onEvent(requireContext(), "movie_tab")
                            "游戏" -> MobclickAgent.onEvent(requireContext(), "game_tab")
                            "短剧" -> MobclickAgent.onEvent(requireContext(), "duanju_tab")
                            "美食" -> MobclickAgent.onEvent(requireContext(), "meishi_tab")
                            "音乐" -> MobclickAgent.onEvent(requireContext(), "music_tab")
                            "新知" -> MobclickAgent.onEvent(requireContext(), "xinzhi_tab")
                        }
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
