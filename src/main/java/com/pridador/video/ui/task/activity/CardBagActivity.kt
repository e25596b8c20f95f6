/*
 * Shows the card bag screen: a ViewPager of card pages from CardPageAdapter, a RecyclerTabLayout
 * whose CardBagAdapter is bound to that same pager, and a header that switches between an
 * empty-state prompt and a pending-card count through updateCardNum. setupViews must run after
 * setContentView because every view it touches is found by id in the inflated layout.
 */
package com.pridador.video.ui.task.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.pridador.baselib.view.tablayout.RecyclerTabLayout
import com.pridador.delegatelib.BaseActivity
import com.cylara.video.R
import com.pridador.video.ui.task.adapter.CardBagAdapter
import com.pridador.video.ui.task.adapter.CardPageAdapter

class CardBagActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.cylara.video.R.layout.activity_card_bag)
        setupViews()
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener {
            finish()
        }

        findViewById<ViewPager>(R.id.vp_card_bag).adapter = CardPageAdapter(supportFragmentManager)
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not rebuild their fragments.
        findViewById<ViewPager>(R.id.vp_card_bag).offscreenPageLimit = 2
        findViewById<RecyclerTabLayout>(R.id.rtl_card_tab).setUpWithAdapter(
            CardBagAdapter(
                this,
                findViewById<ViewPager>(R.id.vp_card_bag)
            )
        )
    }

    /**
     * Uses INVISIBLE rather than GONE so the hidden texts keep their space; num 3 hides both
     * empty-state texts and shows the count line, while 0 or any negative number shows the empty
     * state.
     */
    fun updateCardNum(num: Int) {
        if (num > 0) {
            findViewById<TextView>(R.id.tv_no_card).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_obtain_card).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_card_num).text = "您有${num}张卡券待使用"
            findViewById<TextView>(R.id.tv_card_num).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_no_card).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_obtain_card).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_card_num).visibility = View.INVISIBLE

        }
    }
}
