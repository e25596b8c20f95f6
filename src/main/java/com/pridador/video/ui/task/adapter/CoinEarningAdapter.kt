/*
 * Lists coin earning records in a RecyclerView, binding each entry's name, time and signed coin
 * count into an item_earnings row. Rows are filled from coinEarningList, which addEarnings grows
 * by appending further entries.
 */
package com.pridador.video.ui.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylara.video.R
import com.pridador.video.bean.CoinEarnings
import kotlinx.android.synthetic.main.item_earnings.view.*

class CoinEarningAdapter(val context:Context,
                        private val coinEarningList:ArrayList<CoinEarnings>
                        ):RecyclerView.Adapter<CoinEarningAdapter.CoinEarningHolder>() {
    override fun onBindViewHolder(holder: CoinEarningHolder, position: Int) {
        val earnings = coinEarningList[position]
        holder.itemView.run {
            tv_earning_type.text = earnings.name
            tv_earning_time.text = earnings.createTime
            // A count of 0 counts as a gain and shows as "+0"; negative counts print their own
            // minus sign.
            if (earnings.coinCount >= 0){
                tv_earning_num.text = "+" + earnings.coinCount
                tv_earning_num.setTextColor(ContextCompat.getColor(this.context, R.color.color_FF2F4C))
            } else {
                tv_earning_num.text = earnings.coinCount.toString()
                tv_earning_num.setTextColor(ContextCompat.getColor(this.context, R.color.color_16CC3B))
            }

            // Only the current last row shows the tip; it is reset on each bind because rows are
            // recycled.
            tv_max_tips.visibility = if (position == coinEarningList.size - 1) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinEarningHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_earnings, parent, false)
        return CoinEarningHolder(itemView)
    }

    override fun getItemCount(): Int {
       return coinEarningList.size
    }

    class CoinEarningHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Appends rather than replaces, then rebinds every row, which also moves the tip from the old
    // last row to the new one.
    fun addEarnings(list:ArrayList<CoinEarnings>){
        coinEarningList.addAll(list)
        notifyDataSetChanged()
    }
}
