/*
 * Shows cash earning records in a RecyclerView, one item_cash_earnings row per entry of the
 * caller-owned earningList. onBindViewHolder fills each row's name, time and signed amount, colors
 * gains and losses differently, and shows a tip only under the final row.
 */
package com.pridador.video.ui.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylara.video.R
import com.pridador.video.bean.CashEarnings
import kotlinx.android.synthetic.main.item_cash_earnings.view.*

class CashEarningAdapter(val context:Context,
                         private val earningList:ArrayList<CashEarnings>
                         ):RecyclerView.Adapter<CashEarningAdapter.CashEarningHolder>() {
    override fun onBindViewHolder(holder: CashEarningHolder, position: Int) {
        val earnings = earningList[position]
        holder.itemView.run {
            tv_earning_type.text = earnings.name
            tv_earning_time.text = earnings.createTime
            // Zero counts as a gain and shows as "+0"; a negative amount prints its own minus
            // sign, so no prefix is added.
            if (earnings.amount >= 0){
                tv_earning_num.text = "+" + earnings.amount
                tv_earning_num.setTextColor(ContextCompat.getColor(this.context, R.color.color_FF2F4C))
            } else {
                tv_earning_num.text = earnings.amount.toString()
                tv_earning_num.setTextColor(ContextCompat.getColor(this.context, R.color.color_16CC3B))
            }

            // Set on every bind, because a recycled row would otherwise keep the tip from when it
            // held the final position.
            tv_max_tips.visibility = if (position == earningList.size - 1) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashEarningHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_cash_earnings, parent, false)
        return CashEarningHolder(itemView)
    }

    override fun getItemCount(): Int {
       return earningList.size
    }

    class CashEarningHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
