/*
 * Lists withdrawal amounts as selectable cards and reports the chosen card to a listener. A single
 * selectedPosition holds the choice. Binding styles the card at that index as checked and every
 * other card as unchecked, and hides the description or badge when its text is empty. A click
 * stores the new position, redraws every row through notifyDataSetChanged, then passes the
 * position and the item's id to selectListener.
 */
package com.pridador.video.ui.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylara.video.R
import com.cylara.video.R as VideoR
import com.pridador.video.bean.WithdrawalCashType
import java.util.ArrayList

class WithdrawalTypeAdapter(val context: Context, private val cashTypes: ArrayList<WithdrawalCashType>) :
    RecyclerView.Adapter<WithdrawalTypeAdapter.WithdrawalTypeHolder>() {

    /**
     * -1 means nothing is selected yet, so every card binds as unchecked until the first click.
     */
    private var selectedPosition = -1

    /**
     * Optional; when it is null, clicks still move the highlight but no one is told.
     */
    var selectListener: OnItemSelectListener? = null

    override fun getItemCount(): Int {
        return cashTypes.size
    }

    override fun onBindViewHolder(holder: WithdrawalTypeHolder, position: Int) {
        val data = cashTypes[position]
        holder.itemView.apply {
            findViewById<TextView>(VideoR.id.tv_cash_num).apply {
                // The amount gets a yuan suffix: an amount of 10 shows as "10元".
                text = data.amount.toString() + "元"
            }
            findViewById<TextView>(VideoR.id.tv_cash_type).apply {
                text = data.description.toString()
            }
            findViewById<TextView>(VideoR.id.tv_withdraw_badge).apply {
                text = data.cornerScheme.toString()
            }
            // GONE drops the description's space entirely, so a card without one lays out as if
            // the view were absent.
            if (data.description.isNotEmpty()) {
                findViewById<TextView>(VideoR.id.tv_cash_type).apply {
                    visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView>(VideoR.id.tv_cash_type).apply {
                    visibility = View.GONE
                }
            }

            // Only the card at selectedPosition gets the checked colours and backgrounds. With -1,
            // no position matches and every card takes the else branch.
            if (selectedPosition >= 0 && selectedPosition == position) {
                findViewById<TextView>(VideoR.id.tv_cash_num)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_E82F49))
                findViewById<LinearLayout>(VideoR.id.layout_cash_root)
                    .setBackgroundResource(R.drawable.check_cash_type)
                // INVISIBLE, unlike the GONE above, keeps the space the badge takes, whether the
                // card is checked or not.
                if (data.cornerScheme.isNotEmpty()) {
                    findViewById<TextView>(VideoR.id.tv_withdraw_badge)
                        .setBackgroundResource(R.drawable.shape_badge_check)
                    findViewById<TextView>(VideoR.id.tv_withdraw_badge).apply {
                        visibility = View.VISIBLE
                    }
                } else {
                    findViewById<TextView>(VideoR.id.tv_withdraw_badge).apply {
                        visibility = View.INVISIBLE
                    }
                }
            } else {
                // Each branch sets the background, the text colour and the badge state. A recycled
                // view bound as checked earlier is fully reset here.
                findViewById<LinearLayout>(VideoR.id.layout_cash_root)
                    .setBackgroundResource(R.drawable.uncheck_cash_type)
                findViewById<TextView>(VideoR.id.tv_cash_num)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_1F222A))
                if (data.cornerScheme.isNotEmpty()) {
                    findViewById<TextView>(VideoR.id.tv_withdraw_badge)
                        .setBackgroundResource(R.drawable.shape_badge_uncheck)
                    findViewById<TextView>(VideoR.id.tv_withdraw_badge).apply {
                        visibility = View.VISIBLE
                    }
                } else {
                    findViewById<TextView>(VideoR.id.tv_withdraw_badge).apply {
                        visibility = View.INVISIBLE
                    }
                }
            }

            // position is captured at bind time. Because every row is rebound after a click, each
            // listener is set again with its current position.
            setOnClickListener {
                selectedPosition = position
                // Rebinding all rows clears the highlight on the previously selected card;
                // rebinding only the clicked row would leave two cards checked.
                notifyDataSetChanged()
                // The listener runs after the redraw is requested and receives the clicked row's
                // index and its data id.
                selectListener?.onItemSelected(position, data.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawalTypeHolder {
        return WithdrawalTypeHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_withdrawal_type, parent, false)
        )
    }

    class WithdrawalTypeHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Callback for a card click, carrying the row index and the id of that WithdrawalCashType.
     */
    interface OnItemSelectListener {
        fun onItemSelected(position: Int, id: Int)
    }

}
