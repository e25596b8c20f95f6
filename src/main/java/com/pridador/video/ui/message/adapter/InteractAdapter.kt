/*
 * Lists InteractMsg messages from item_interact rows in the same way as InformAdapter. The
 * caller's list is shared and edited in place, and every edit triggers a full rebind. A row tap
 * opens MessageDetailActivity through startFromInteract and marks the entry read. A delete tap
 * only reports id and position to deleteListener, and the adapter removes nothing itself.
 */
package com.pridador.video.ui.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.cylara.video.R
import com.pridador.video.bean.InteractMsg
import com.pridador.video.ui.message.MessageDetailActivity
import java.util.concurrent.TimeUnit

class InteractAdapter(
    val context: Context,
    val items: ArrayList<InteractMsg>
) : RecyclerView.Adapter<InteractAdapter.InteractHolder>() {
    /**
     * With no listener set, the delete button does nothing.
     */
    var deleteListener: InteractDeleteListener? = null

    interface InteractDeleteListener {
        fun onItemDelete(id: Int, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(com.cylara.video.R.layout.item_interact, parent, false)
        return InteractHolder(view)
    }

    /**
     * Appends after the current rows rather than replacing them, so clearItems must be called
     * first to show a fresh page.
     */
    fun addItems(list: ArrayList<InteractMsg>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Throws on a position outside the list, so callers must pass an index that is still current.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: InteractHolder, position: Int) {
        val item = items[position]
        val itemView = holder.itemView
        // Only 0 shows the dot, so any other value, 2 for example, is shown as read.
        if (item.readStatus == 0) {
            itemView.findViewById<View>(R.id.view_point).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.view_point).visibility = View.INVISIBLE
        }
        itemView.findViewById<TextView>(R.id.tv_msg_title).text = item.title.toString()
        itemView.findViewById<TextView>(R.id.tv_msg_content).text = item.content.toString()
        itemView.findViewById<TextView>(R.id.tv_time).text = item.createTime.toString()
        // Opens the detail page and marks the message as read
        itemView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe() {
            MessageDetailActivity.startFromInteract(itemView.context, item)
            // Writes into the stored entry, so the rebind from notifyDataSetChanged hides its dot.
            items[position].readStatus = 1
            notifyDataSetChanged()
        }
        itemView.findViewById<TextView>(R.id.tv_del_msg).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe() {
                // position is the value captured at this bind and is passed on unchanged.
                deleteListener?.onItemDelete(item.id, position)
            }
    }


    inner class InteractHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
