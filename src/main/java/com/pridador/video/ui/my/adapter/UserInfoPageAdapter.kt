/*
 * Serves pager pages from fragments at positions 0 and 1, with titles taken from titles. Both
 * lateinit lists must be assigned before the pager queries the adapter. Any position past 1 gets a
 * new empty Fragment.
 */
package com.pridador.video.ui.my.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pridador.delegatelib.lazyfragment.FragmentLazyStatePageAdapter

class UserInfoPageAdapter : FragmentLazyStatePageAdapter {
    lateinit var titles: List<String>
    lateinit var fragments: ArrayList<Fragment>

    protected constructor(fragmentManager: FragmentManager) : super(fragmentManager)

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int) = when (position) {
        0 -> fragments[0]
        1 -> fragments[1]
        else -> Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]

}
