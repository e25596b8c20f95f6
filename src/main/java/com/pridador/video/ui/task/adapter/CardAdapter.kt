/*
 * Binds a list of CardBag items into item_card rows, styling each row for one of three modes fixed
 * by the constructor's type: 0 for available cards, 1 for used cards and 2 for expired cards.
 * Within a mode, rewardType picks the row background and flag icon, and state picks the action
 * label. In mode 0 a throttled click passes state-1 cards to clickListener. markCardUsed moves a
 * card to state 2 and redraws, so its row takes the state-2 look and stops passing clicks.
 */
package com.pridador.video.ui.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.cylara.video.R
import com.cylara.video.R.id
import com.pridador.video.bean.CardBag
import java.util.concurrent.TimeUnit

/**
 * type never changes after construction, and a value other than 0, 1 or 2 matches no branch in
 * onBindViewHolder, so its rows are inflated but never filled. cards is held by reference, and
 * markCardUsed writes into its elements.
 */
class CardAdapter(val context: Context, private val cards: List<CardBag>, val type: Int) : RecyclerView.Adapter<CardAdapter.CardHolder>() {
    /**
     * Only mode 0 calls this listener, and while it is null those clicks are dropped.
     */
    var clickListener: OnCardClickListener? = null
    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * CardHolder caches nothing, so every view is looked up with findViewById on each bind and
     * then set from type, rewardType and state.
     */
    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        val itemView = holder.itemView
        when(type){
            0 -> {
                //可用状态
                itemView.findViewById<TextView>(id.tv_use_card).setBackgroundResource(R.drawable.card_use_bg)
                itemView.findViewById<TextView>(id.tv_card_name).text = card.rewardName
                itemView.findViewById<TextView>(id.tv_card_period).text = "有效期至 ${card.expiryTime}"
                // rewardTypes 2, 3 and 4 show a flag icon, and 6 hides it with INVISIBLE, so it
                // keeps its space. Any other value leaves the root background and flag as the
                // recycled view had them.
                when (card.rewardType) {
                    2 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_speed_use)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.speed_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.VISIBLE
                        // For state 2, rewardTypes 2 and 3 read 使用中 while 4 and 6 read 已使用; any
                        // other state reads 使用.
                        itemView.findViewById<TextView>(id.tv_use_card).text = if (card.state == 2) "使用中" else "使用"
                    }
                    3 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_double_use)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.double_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(id.tv_use_card).text = if (card.state == 2) "使用中" else "使用"
                    }
                    4 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_withdrawal_use)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.wallet_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(id.tv_use_card).text = if (card.state == 2) "已使用" else "使用"
                    }
                    6 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_exchange_card)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(id.tv_use_card).text = if (card.state == 2) "已使用" else "使用"
                    }
                }
                // This runs after the when, so the label background always follows state and
                // replaces the one set at the top of the branch. Example: rewardType 4 with state
                // 2 ends with img_withdrawal_use, the wallet icon, the text 已使用 and card_past_bg.
                itemView.findViewById<TextView>(id.tv_use_card).setBackgroundResource(if (card.state == 2) R.drawable.card_past_bg else R.drawable.card_use_bg)
                // Click stream of the item view, throttled to one click per second
                itemView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    // Only state 1 reaches the listener, so a card in state 2 ignores taps; card
                    // and position are the values captured at this bind.
                    if (card.state == 1) {
                        clickListener?.let { listener -> listener.onCardClick(card, position) }
                    }
                }
            }
            // This mode shows updateTime instead of the expiry, a fixed 已使用 label and content at
            // half opacity, and it adds no click handling.
            1 -> {
                //已使用
                itemView.findViewById<RelativeLayout>(id.layout_card_content).alpha = 0.5f
                itemView.findViewById<TextView>(id.tv_use_card).setBackgroundResource(R.drawable.card_use_bg)
                itemView.findViewById<TextView>(id.tv_card_name).text = card.rewardName
                itemView.findViewById<TextView>(id.tv_card_period).text = "使用日期 ${card.updateTime}"
                itemView.findViewById<TextView>(id.tv_use_card).text = "已使用"
                when (card.rewardType) {
                    2 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_speed_used)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.speed_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.VISIBLE
                    }
                    3 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_double_used)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.double_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.VISIBLE
                    }
                    4 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_withdrawal_used)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.wallet_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.VISIBLE
                    }
                    6 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_exchange_card)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.wallet_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.INVISIBLE
                    }
                }
            }
            // This mode also fades the content. rewardTypes 2, 3 and 4 share img_past_due and
            // differ only in their past-style icon, while 6 has its own background and a hidden
            // flag.
            2 -> {
                //已过期
                itemView.findViewById<RelativeLayout>(id.layout_card_content).alpha = 0.5f
                itemView.findViewById<TextView>(id.tv_card_name).text = card.rewardName
                itemView.findViewById<TextView>(id.tv_card_period).text = "有效期至 ${card.expiryTime}"
                itemView.findViewById<TextView>(id.tv_use_card).setBackgroundResource(R.drawable.card_past_bg)
                itemView.findViewById<TextView>(id.tv_use_card).text="已过期"
                when (card.rewardType) {
                    2 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_past_due)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.speed_past_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.VISIBLE
                    }
                    3 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_past_due)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.double_past_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.VISIBLE
                    }
                    4 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_past_due)
                        itemView.findViewById<ImageView>(id.tv_card_flag).setImageResource(R.drawable.wallet_past_icon)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.VISIBLE
                    }
                    6 -> {
                        itemView.findViewById<LinearLayout>(id.layout_card_root).setBackgroundResource(R.drawable.img_exchange_past)
                        itemView.findViewById<ImageView>(id.tv_card_flag).visibility = View.INVISIBLE
                    }
                }
            }

        }
    }

    /**
     * viewType is ignored because every mode uses the one item_card layout, and attachToRoot is
     * false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false)
        return CardHolder(view)
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * position must lie within cards, or the indexing throws. notifyDataSetChanged rebinds every
     * row, so this card gets its state-2 label and background.
     */
    fun markCardUsed(position: Int) {
        cards[position].state = 2
        notifyDataSetChanged()
    }

    /**
     * It receives the card and the position it had at bind time.
     */
    interface OnCardClickListener {
        fun onCardClick(card: CardBag, position: Int)
    }
}
