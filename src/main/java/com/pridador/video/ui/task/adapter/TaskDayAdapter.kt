/*
 * Shows a row of sign-in days, each with its name and its reward count in a colored circle,
 * swapping the circle for a signed-in icon once the day's status is not 0. The circle color steps
 * up by position, and replaceDays swaps in a fresh list and rebinds every row.
 */
package com.pridador.video.ui.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylara.video.R
import com.pridador.video.bean.SigninDay
import kotlinx.android.synthetic.main.item_task_day.view.*

class TaskDayAdapter(val context: Context, private val signinDays: ArrayList<SigninDay>) :
    RecyclerView.Adapter<TaskDayAdapter.TaskDayHolder>() {
    override fun onBindViewHolder(holder: TaskDayHolder, position: Int) {
        val day = signinDays[position]
        holder.itemView.run {
            circle_day.text = day.rewardCount.toString()
            tv_day_num.text = day.name
            // Status 0 shows the reward circle and any other value shows the icon; INVISIBLE
            // rather than GONE keeps the hidden view's space in the layout.
            if (day.signinStatus == 0){
                circle_day.visibility = View.VISIBLE
                iv_sign_in.visibility = View.INVISIBLE
            } else {
                circle_day.visibility = View.INVISIBLE
                iv_sign_in.visibility = View.VISIBLE
            }

            // Days go in pairs: positions 0 and 1 use color_FED76E, 2 and 3 color_FDA252, 4 and 5
            // color_FF682F, and 6 and any later position color_FF546C; the color is set even while
            // the circle is hidden, so it is right once the circle shows.
            when(position){
                0 -> circle_day.setMBackgroudColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.color_FED76E
                    )
                )

                1 -> circle_day.setMBackgroudColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.color_FED76E
                    )
                )

                2 -> circle_day.setMBackgroudColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.color_FDA252
                    )
                )

                3 -> circle_day.setMBackgroudColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.color_FDA252
                    )
                )

                4 -> circle_day.setMBackgroudColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.color_FF682F
                    )
                )

                5 -> circle_day.setMBackgroudColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.color_FF682F
                    )
                )

                6 -> circle_day.setMBackgroudColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.color_FF546C
                    )
                )
                else -> circle_day.setMBackgroudColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.color_FF546C
                    )
                )
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskDayHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_task_day, parent, false)
        return TaskDayHolder(itemView)
    }

    // Clears the owned list and refills it in place, because the adapter keeps reading the list it
    // was built with.
    fun replaceDays(list:ArrayList<SigninDay>){
        signinDays.clear()
        signinDays.addAll(list)
        notifyDataSetChanged()
    }

    // The row count follows signinDays, so it changes after replaceDays.
    override fun getItemCount(): Int {
        return signinDays.size
    }

    class TaskDayHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
