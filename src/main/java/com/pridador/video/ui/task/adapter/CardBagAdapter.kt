/*
 * Supplies three state labels to a RecyclerTabLayout tied to a ViewPager, and a tap on a tab moves
 * the pager to that tab's page.
 */
package com.pridador.video.ui.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cylara.video.R
import com.pridador.baselib.view.tablayout.RecyclerTabLayout
import com.cylara.video.R.id

class CardBagAdapter(
    val context: Context,
    viewPager: ViewPager
) : RecyclerTabLayout.Adapter<CardBagAdapter.CardBagHolder>(viewPager) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardBagHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_card_bag_state, parent, false)
        return CardBagHolder(view)
    }

    /**
     * Positions 0 and 1 get their own labels, and any later position gets the expired label. The
     * click uses the base adapter's viewPager member, because the constructor parameter is not a
     * property, and selects the page at this tab's position.
     */
    override fun onBindViewHolder(holder: CardBagHolder, position: Int) {
        val itemView = holder.itemView
        when(position){
            0 ->{
                itemView.findViewById<TextView>(id.tv_card_state).text = "可使用"
            }
            1 ->{
                itemView.findViewById<TextView>(id.tv_card_state).text = "已使用"
            }
            else ->{
                itemView.findViewById<TextView>(id.tv_card_state).text = "已过期"
            }
        }
        itemView.setOnClickListener {
            viewPager.setCurrentItem(position)
        }
    }

    /**
     * The count is fixed at three, matching the three labels bound above.
     */
    override fun getItemCount(): Int {
        return 3
    }

    class CardBagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
