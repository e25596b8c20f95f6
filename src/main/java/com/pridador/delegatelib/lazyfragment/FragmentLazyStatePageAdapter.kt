/*
 * State pager adapter base where only the visible page reaches resumed, which LazyFragment's
 * onResume relies on.
 */
package com.pridador.delegatelib.lazyfragment

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class FragmentLazyStatePageAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

}
