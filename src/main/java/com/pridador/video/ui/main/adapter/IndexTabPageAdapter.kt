/*
 * Turns each top tab into its page fragment for a lazily loading state pager. The fragment type is
 * chosen from the tab's pageNum, and the tab's name is used as the page title.
 */
package com.pridador.video.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.pridador.delegatelib.lazyfragment.FragmentLazyStatePageAdapter
import com.pridador.video.bean.MainTopTab
import com.pridador.video.config.Constant
import com.pridador.video.dy.DYFragment
import com.pridador.video.ks.KSFragment
import com.pridador.video.ui.main.fragment.BDVideoFragment
import com.pridador.video.ui.main.fragment.IndexTabFragment

class IndexTabPageAdapter(fm: FragmentManager, data:ArrayList<MainTopTab>) : FragmentLazyStatePageAdapter(fm) {
    private val tabs = data;
    override fun getCount(): Int {
       return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val tab = tabs.get(position)
        // Three pageNum values map to dedicated fragments; any other value builds an
        // IndexTabFragment from that tab's id and type.
        return if(tab.pageNum == "PAGE_FIND"){
            DYFragment();
        }else if(tab.pageNum == "PAGE_INDEX")
            KSFragment.newInstance(Constant.KSdkID.KSTHEATRES.id)
        else if(tab.pageNum == "PAGE_BAIDU")
            BDVideoFragment();
        else{
            IndexTabFragment.newInstance(tabs[position].id, tabs[position].type);
        }
    }


    override fun getPageTitle(position: Int): CharSequence {
        return tabs.get(position).name
    }
}
