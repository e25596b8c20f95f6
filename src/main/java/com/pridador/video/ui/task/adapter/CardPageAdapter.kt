/*
 * Gives a pager exactly three pages, each a CardBagFragment built by newInstance from its page
 * index 0, 1 or 2.
 */
package com.pridador.video.ui.task.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pridador.delegatelib.lazyfragment.FragmentLazyStatePageAdapter
import com.pridador.video.ui.task.fragment.CardBagFragment

class CardPageAdapter(fm: FragmentManager) : FragmentLazyStatePageAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return CardBagFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return 3
    }
}
