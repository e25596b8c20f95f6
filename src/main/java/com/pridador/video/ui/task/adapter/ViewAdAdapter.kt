/*
 * Lists incentive tasks, each with a title, a description ending in a colored done/total count,
 * and a watch-video button that asks the listener to show that task's ad. The host refreshes rows
 * through replaceItems, and incrementFinishTaskCount raises one task's done count and rebinds,
 * which updates both the shown count and the button gate.
 */
package com.pridador.video.ui.task.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.cylara.video.R
import com.pridador.video.bean.IncentiveTaskData
import kotlinx.android.synthetic.main.item_view_ad.view.*
import java.util.concurrent.TimeUnit

class ViewAdAdapter(val context: Context, private val incentiveTasks: ArrayList<IncentiveTaskData> = arrayListOf()) :
    RecyclerView.Adapter<ViewAdAdapter.ViewAdHolder>() {

    /**
     * Button taps are dropped while this is null.
     */
    var listener:ViewAdClickListener? = null

    override fun onBindViewHolder(holder: ViewAdHolder, position: Int) {
        val incentiveTask = incentiveTasks[position]
        holder.itemView.run {
            tv_ad_title.text = incentiveTask.name

            // For description "Watch" with 2 done of 5 this builds "Watch\n已完成2/5次"; the span runs
            // from just after the last 成 to just before the last 次, coloring "2/5", and
            // lastIndexOf keeps a 成 or 次 inside the description from moving it.
            val desc = incentiveTask.description + "\n已完成" + incentiveTask.finishTaskCount + "/" + incentiveTask.taskCount + "次"
            val spannableString = SpannableString(desc)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_FF9B37)),
                desc.lastIndexOf("成") + 1,
                desc.lastIndexOf("次"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv_ad_sub_title.text = spannableString

            // throttleFirst passes the first tap and drops the rest for one second; a task whose
            // done count has reached taskCount ignores taps.
            rbg_look_video.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if(incentiveTask.finishTaskCount < incentiveTask.taskCount){
                    listener?.onWatchAd(position, incentiveTask.advertiserCode)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewAdHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_view_ad, parent, false)
        return ViewAdHolder(itemView)
    }

    fun replaceItems(data:List<IncentiveTaskData>){
        incentiveTasks.clear()
        incentiveTasks.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * position must be a current index into incentiveTasks; the whole list is rebound so the text
     * and the tap check see the new count.
     */
    fun incrementFinishTaskCount(position: Int){
        incentiveTasks[position].finishTaskCount = incentiveTasks[position].finishTaskCount + 1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return incentiveTasks.size
    }


    class ViewAdHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ViewAdClickListener{
        fun onWatchAd(position: Int, advertiserCode:String)
    }
}
