/*
 * Supplies the pages of the message pager: the page count and the titles come from titles. Page 0
 * builds an InteractFragment and every other index builds an InformFragment.
 */
package com.pridador.video.ui.message.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pridador.delegatelib.lazyfragment.FragmentLazyStatePageAdapter
import com.pridador.video.ui.message.fragment.InformFragment
import com.pridador.video.ui.message.fragment.InteractFragment

class MessagePageAdapter(fm: FragmentManager, private val titles: List<String>) :
    FragmentLazyStatePageAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // With three titles, positions 1 and 2 would both get an InformFragment.
        return if (position == 0) {
            InteractFragment.newInstance()
        } else {
            InformFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return this.titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return this.titles[position]
    }
}
