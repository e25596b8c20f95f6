/*
 * Shows exchangeable coin amounts as clickable rows and reports the tapped ExchangeItem to
 * itemClickListener. The caller owns exchangeItems; each bound row displays its coinCount and gets
 * a click handler for that entry.
 */
package com.pridador.video.ui.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylara.video.R
import com.pridador.video.bean.ExchangeItem
import kotlinx.android.synthetic.main.item_exchange_coin.view.*

class ExchangeItemAdapter(val context: Context,
                          private val exchangeItems:ArrayList<ExchangeItem>
                          ):RecyclerView.Adapter<ExchangeItemAdapter.ExchangeItemHolder>() {

    // Taps are dropped while this is null.
    var itemClickListener: ExchangeItemClickListener? = null

    override fun onBindViewHolder(holder: ExchangeItemHolder, position: Int) {
        val item = exchangeItems[position]
        holder.itemView.run {
            tv_coin_root.text = item.coinCount.toString()
            // The listener is read when the tap happens, so it can be set after rows are bound;
            // each bind replaces the handler, so a recycled row reports its new item.
            setOnClickListener {
                itemClickListener?.onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeItemHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_exchange_coin, parent, false)
        return ExchangeItemHolder(itemView)
    }

    override fun getItemCount(): Int {
        return exchangeItems.size
    }

    class ExchangeItemHolder(itemView:View):RecyclerView.ViewHolder(itemView)

    interface ExchangeItemClickListener{
        fun onItemClick(item:ExchangeItem)
    }
}
