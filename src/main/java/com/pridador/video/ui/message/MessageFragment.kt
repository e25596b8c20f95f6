/*
 * Shows two message tabs in a ViewPager linked to a sliding tab bar, built once a user token is
 * known. onLazyLoad subscribes to LogoutUser and UserInfo bus events. It builds the tabs right
 * away when the stored token is non-empty, and otherwise waits for a UserInfo event to build them.
 * The pageAdapter field records whether the tabs already exist. onDestroy disposes both
 * subscriptions, and onResume reapplies the status and navigation bar modes.
 */
package com.pridador.video.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.bus.EventBus as RxBus
import core.common.ui.widget.bar.status.StatusBarHelper
import core.common.ui.widget.bar.navigation.NavBarHelper
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.tablayout.SlidingTabLayout
import com.pridador.delegatelib.lazyfragment.LazyFragment
import com.cylara.video.R as VideoR
import com.pridador.video.bean.LogoutUser
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.message.adapter.MessagePageAdapter
import io.reactivex.rxjava3.disposables.Disposable

class MessageFragment: LazyFragment() {
    private var userToken: String by Preference("userToken", "", "userInfo")
    /**
     * Both disposables stay null until onLazyLoad runs and are kept so that onDestroy can release
     * them.
     */
    private var userInfoSubscription: Disposable? = null
    private var logoutSubscription: Disposable? = null
    /**
     * Null means the tabs have not been built yet; the UserInfo handler checks this before
     * building.
     */
    private var pageAdapter: MessagePageAdapter? = null

    override fun onLazyLoad() {
        logoutSubscription = RxBus.instance.toObservable(LogoutUser::class.java)
            .subscribe {
            }
        userInfoSubscription = RxBus.instance.toObservable(UserInfo::class.java)
            .subscribe {
                // This guard keeps repeated UserInfo events from replacing an adapter that already
                // exists; without a view, onLazyLoad builds the tabs when the view comes back.
                if (pageAdapter == null && view != null) {
                    val titles = listOf<String>("互动", "通知")
                    // Uses childFragmentManager because the page fragments are nested inside this
                    // fragment.
                    pageAdapter = MessagePageAdapter(childFragmentManager, titles)
                    requireView().findViewById<ViewPager>(VideoR.id.vp_message).adapter = pageAdapter
                    // Called after the adapter is attached, so the tab bar is bound to a pager
                    // that already has its pages.
                    requireView().findViewById<SlidingTabLayout>(VideoR.id.stl_msg_tab).setViewPager(requireView().findViewById(VideoR.id.vp_message))
                }
            }
        // Assigning pageAdapter here also stops a later UserInfo event from building the tabs a
        // second time.
        if (userToken.isNotEmpty()) {
            val titles = listOf<String>("互动", "通知")
            pageAdapter = MessagePageAdapter(childFragmentManager, titles)
            requireView().findViewById<ViewPager>(VideoR.id.vp_message).adapter = pageAdapter
            requireView().findViewById<SlidingTabLayout>(VideoR.id.stl_msg_tab).setViewPager(requireView().findViewById(VideoR.id.vp_message))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    companion object {
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Disposed here, not in onDestroyView, so events can arrive while there is no view; the
     * handler's view check covers that gap.
     */
    override fun onDestroy() {
        super.onDestroy()
        userInfoSubscription?.let {
            RxBus.instance.disposeIfActive(it)
        }
        logoutSubscription?.let {
            RxBus.instance.disposeIfActive(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, so the bar modes hold each time this fragment returns to
        // the foreground.
        StatusBarHelper.setStatusBarLightMode(requireActivity(), true)
        NavBarHelper.setNavBarMode(requireActivity())
    }
}
