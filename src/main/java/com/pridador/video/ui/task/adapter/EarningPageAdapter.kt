/*
 * Supplies the pages of an earnings pager, taking the page count and each tab title from
 * pageTitles.
 */
package com.pridador.video.ui.task.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pridador.delegatelib.lazyfragment.FragmentLazyStatePageAdapter
import com.pridador.video.ui.task.fragment.CashEarningFragment
import com.pridador.video.ui.task.fragment.CoinEarningFragment

class EarningPageAdapter(fm: FragmentManager,
                         var pageTitles: List<String>): FragmentLazyStatePageAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles[position]
    }

    /**
     * Position 0 is the coin page and every other position gets a cash page, so a third title
     * would add a second cash page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CoinEarningFragment.newInstance()
            else -> CashEarningFragment.newInstance()
        }
    }
    override fun getCount(): Int {
        return pageTitles.size
    }

}
