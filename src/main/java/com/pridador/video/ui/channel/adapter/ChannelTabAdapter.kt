/*
 * Supplies one pager page per top tab from the given list, with each page's title taken from the
 * tab's name. getItem picks the fragment type for each tab in a fixed order: first by text inside
 * pageNum, then by whether the tab's id appears in the SDK id map.
 */
package com.pridador.video.ui.channel.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pridador.delegatelib.lazyfragment.FragmentLazyStatePageAdapter
import com.pridador.video.bean.MainTopTab
import com.pridador.video.config.Constant
import com.pridador.video.ks.KSFeedFragment
import com.pridador.video.ui.channel.fragment.BDVideoChannelFragment
import com.pridador.video.ui.main.fragment.IndexTabFragment

class ChannelTabAdapter(fm: FragmentManager,private val list:ArrayList<MainTopTab>): FragmentLazyStatePageAdapter(fm) {
    override fun getCount(): Int {
        return list.size
    }
    override fun getItem(position: Int): Fragment {
        val tab = list[position]
        // BAIDU is tested before KS, so a pageNum containing both strings gets the Baidu page.
        return if( tab.pageNum.contains("BAIDU")){
            // The text after the first underscore must parse as a number, so "BAIDU_1022" gives
            // channel id 1022.
            BDVideoChannelFragment.newInstance(tab.pageNum.split("_")[1].toInt())
        }else if(tab.pageNum.contains("KS")){
            KSFeedFragment.newInstance(tab.pageNum.split("_")[1].toLong(),tab.name)
        }else{
            // tabs mapped to a KS feed by their id
            if(Constant.getSdkIdMap().containsKey(tab.id)){
                KSFeedFragment.newInstance(Constant.getSdkIdMap()[tab.id]!!,tab.name)
            }else{
                // Tabs that match none of the rules fall back to the generic index page, keyed by
                // the tab's id and type.
                IndexTabFragment.newInstance(tab.id,tab.type)
            }
        }

    }

    override fun getPageTitle(position: Int): CharSequence {
        return list[position].name
    }

}
