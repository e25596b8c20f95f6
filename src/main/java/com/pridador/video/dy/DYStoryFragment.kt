/*
 * Hosts a story fragment from StoryFragmentProvider inside its container, which is created only
 * when the lazy load runs. Each resume reapplies the light status bar and the navigation bar mode.
 */
package com.pridador.video.dy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cylara.video.R
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.content.drama.story.StoryFragmentProvider
import core.common.ui.widget.bar.status.StatusBarHelper
import core.common.ui.widget.bar.navigation.NavBarHelper

class DYStoryFragment : LazyFragment() {
    override fun onLazyLoad() {
        // replace swaps out any earlier child rather than stacking a new one, and
        // commitAllowingStateLoss lets the commit run after state is saved instead of throwing,
        // though the change can then be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, StoryFragmentProvider.instance.newFragment())
            .commitAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dy_story, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so bar styles changed by other screens are set again when this one
        // returns.
        StatusBarHelper.setStatusBarLightMode(requireActivity(), true)
        NavBarHelper.setNavBarMode(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
