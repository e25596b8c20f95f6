/*
 * Builds one pager page per BottomGuidance entry by mapping the entry's action code to a fragment.
 */
package com.pridador.video.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.pridador.delegatelib.lazyfragment.FragmentLazyPagerAdapter
import com.pridador.video.bean.BottomGuidance
import com.pridador.video.dy.DYStoryFragment
import com.pridador.video.ui.channel.ChannelFragment
import com.pridador.video.ui.main.fragment.IndexFragment
import com.pridador.video.ui.message.MessageFragment
import com.pridador.video.ui.my.fragment.MyFragment
import com.pridador.video.ui.task.TaskFragment

 class MainPageAdapter(fm: FragmentManager, sum:Int,  guidances:ArrayList<BottomGuidance>) : FragmentLazyPagerAdapter(fm){
     /**
      * The page count comes from sum rather than from guidances, so sum must not exceed
      * guidances.size, or getItem will index past the end of the list.
      */
     private val count = sum;
     private val guidances = guidances;

     override fun getCount(): Int {
         return count
     }

     override fun getItem(position: Int): Fragment {
         val guidance = guidances[position];
         // Action codes 0 to 5 each pick a fragment; any other code yields an empty Fragment, so
         // an unknown entry still takes up a page.
         return when(guidance.action){
            1->ChannelFragment.newInstance()
            2->TaskFragment.newInstance();
            3->MessageFragment.newInstance();
            4->MyFragment.newInstance();
             0->IndexFragment.newInstance();
            5 ->DYStoryFragment()
             else-> Fragment();
        }
     }
 }
