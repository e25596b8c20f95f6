/*
 * Feeds a two-column grid of video cards from a list of MainTabData. Each cover image is sized
 * from the item's own picture dimensions before it loads. The adapter keeps the caller's list
 * reference and changes it in place through replaceTabs and addTabs, and each of those sends the
 * matching RecyclerView notification. When binding, it picks an animated load or a rounded static
 * image for each item.
 */
package com.pridador.video.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cylara.video.R
import com.pridador.imageload.core.utils.RoundType
import com.pridador.video.application.MeiShiApplication
import com.pridador.video.bean.MainTabData
import kotlinx.android.synthetic.main.item_index_tab.view.*
import app.util.DensityUtil
import ralrora.engine.facade.RalroRa

class IndexTabAdapter(context: Context, mTabs: ArrayList<MainTabData>?,channelId:Int) : RecyclerView.Adapter<IndexTabAdapter.IndexTabHolder>() {
    val context: Context
    private var mTabs: ArrayList<MainTabData>?;
    private var channelId:Int
    /**
     * Half of the screen width after removing 24dp, computed once on first use; for example, a
     * 1080px screen at 3x density gives (1080 - 72) / 2 = 504px.
     */
    val itemWidth by lazy { (DensityUtil.getScreenWidth(MeiShiApplication.getAppContext()) - DensityUtil.dp2px(24f)) / 2 }
    init {
        this.context = context
        this.mTabs = mTabs
        this.channelId = channelId

    }
    /**
     * Clears and refills the list shared with the caller, then redraws everything; if the
     * constructor received null, nothing is stored.
     */
    fun replaceTabs(list: ArrayList<MainTabData>){
        mTabs?.clear();
        mTabs?.addAll(list)
        notifyDataSetChanged()
    }
    fun addTabs(list: ArrayList<MainTabData>){
        // Records the old size before appending so the inserted range starts at the first new
        // position; for example, 10 existing and 4 new items notifies positions 10 to 13.
        var index = mTabs?.size?:0
        mTabs?.addAll(list)
        notifyItemRangeInserted(index,list.size)
    }

   inner class IndexTabHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexTabHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_index_tab, parent, false)
         return IndexTabHolder(itemView)
    }


    override fun getItemCount(): Int {
        return mTabs?.size?:0
    }

    override fun onBindViewHolder(holder: IndexTabHolder, position: Int) {
        mTabs?.let {
            val data = it[position]
            with(holder.itemView){
                // Keeps the picture's aspect ratio with integer math: width 504, picH 1280 and
                // picW 720 give a height of 504 * 1280 / 720 = 896.
                if(data.picH>0&&data.picW>0) {
                    val layoutParams = iv_cover.layoutParams
                    layoutParams.width = itemWidth
                    layoutParams.height = itemWidth * data.picH / data.picW
                    iv_cover.layoutParams = layoutParams
                    // The animated version is used only when a motion URL exists and gifState is
                    // exactly 1; otherwise picUrl is loaded with RoundType.TOP at the computed
                    // size.
                    if(data.motionGraphUrl.isNotEmpty()&&data.gifState==1){
                        RalroRa.loadGif(context,data.motionGraphUrl,iv_cover,placeHolderID = R.drawable.img_default_hold)
                    }else {
                        RalroRa.displayRoundedWithOptions(
                            data.picUrl,
                            iv_cover,
                            8,
                            RoundType.TOP,
                            itemWidth,
                            layoutParams.height,
                            placeholderResId = R.drawable.img_default_hold
                        )
                    }
                }else{
                    // Without usable dimensions the cover falls back to a 3:4 shape: 504 + 504 * 1
                    // / 3 = 672.
                    val layoutParams = iv_cover.layoutParams
                    layoutParams.width = itemWidth
                    layoutParams.height = itemWidth+itemWidth*1/3
                    iv_cover.layoutParams = layoutParams
                    if(data.motionGraphUrl.isNotEmpty()&&data.gifState==1){
                        RalroRa.loadGif(context,data.motionGraphUrl,iv_cover,placeHolderID = R.drawable.img_default_hold)
                    }else {
                        RalroRa.displayRoundedWithOptions(
                            data.picUrl,
                            iv_cover,
                            8,
                            RoundType.TOP,
                            itemWidth,
                            layoutParams.height,
                            placeholderResId = R.drawable.img_default_hold
                        )
                    }
                }
                tv_video_des.text = data.videoTitle
            }

        }
    }

}
