/*
 * Lists CoinExchangeData offers, each with a cover image, name, description and coin price. A tap
 * on an offer's exchange button reports that offer's id and coin count to OnExchangeClickListener,
 * and the adapter does no exchange itself.
 */
package com.pridador.video.ui.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylara.video.R
import com.pridador.baselib.view.RoundBackGround
import com.cylara.video.R.id
import com.pridador.video.bean.CoinExchangeData
import app.util.DensityUtil
import ralrora.engine.facade.RalroRa
import java.util.ArrayList

class CardExchangeAdapter(val context: Context, private val exchangeList: ArrayList<CoinExchangeData>) :
    RecyclerView.Adapter<CardExchangeAdapter.CardExchangeHolder>() {
    /**
     * Both sizes are computed on first use and then reused for every cover passed to
     * RalroRa.displayAtSize.
     */
    private val iconWidth by lazy { DensityUtil.dp2px(75.0f) }
    private val iconHeight by lazy { DensityUtil.dp2px(44.0f) }
    /**
     * While this is null, taps on the exchange button do nothing.
     */
    var listener: OnExchangeClickListener? = null
    override fun getItemCount(): Int {
        return exchangeList.size
    }

    override fun onBindViewHolder(holder: CardExchangeHolder, position: Int) {
        val cardExchange = exchangeList[position]
        val itemView = holder.itemView
        RalroRa.displayAtSize(cardExchange.picPath,itemView.findViewById(id.iv_card_cover),iconWidth,iconHeight)
        itemView.findViewById<TextView>(id.tv_card_name).text = cardExchange.name.toString()
        itemView.findViewById<TextView>(id.tv_card_des).text = cardExchange.description.toString()
        itemView.findViewById<TextView>(id.tv_coin_price).text = cardExchange.coinCount.toString()
        // rbg_exchange is the only view given a click handler here. The lambda captures this
        // bind's item, so the id and coinCount sent belong to the offer shown in the row.
        itemView.findViewById<RoundBackGround>(id.rbg_exchange).setOnClickListener {
            listener?.onExchange(cardExchange.id ,cardExchange.coinCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardExchangeHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_card_exchange, parent, false)
        return CardExchangeHolder(view)
    }

    class CardExchangeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    interface OnExchangeClickListener{
        fun onExchange(id : Int, coinCount: Int)
    }
}
