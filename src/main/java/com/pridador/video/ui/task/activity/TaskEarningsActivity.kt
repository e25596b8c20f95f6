/*
 * Shows the user's coin and cash earnings in two pager tabs and lets them open withdrawal or trade
 * coins through an exchange dialog. onCreate wires the views and starts observers, and observeData
 * subscribes to the earnings LiveData before asking for the first fetch. Tapping a coin view
 * requests the exchange items, and their arrival opens exchangeDialog. Picking a coin there posts
 * coinExchange, and that result refreshes the totals. coinCount and amount cache the latest totals
 * for the withdrawal launch and the dialog, while OtherViewModel supplies the advertiser order
 * that each ad dialog keeps in sortSignAd.
 */
package com.pridador.video.ui.task.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.bus.EventBus
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.tablayout.SlidingTabLayout
import com.pridador.delegatelib.BaseActivity
import app.http.PostJsonBodyBuilder
import com.cylara.video.R
import com.pridador.video.ui.customview.ExchangeCoinDialog
import com.pridador.video.ui.customview.ImageAdDialog
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.other.WebViewActivity
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.pridador.video.ui.task.adapter.EarningPageAdapter
import com.pridador.video.ui.task.viewmodel.MyEarningsViewModel
import app.api.result.ApiResult

class TaskEarningsActivity : BaseActivity() {

    /**
     * Token passed to every earnings and exchange call. It is backed by the Preference delegate,
     * not a plain field.
     */
    var mUserToken: String by Preference("userToken", "", "userInfo")

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, TaskEarningsActivity::class.java))
        }
    }

    private val earningsViewModel by viewModels<MyEarningsViewModel>()
    /**
     * Both totals stay at zero until the first myEarnings or exchange result arrives, so tapping
     * cash before loading starts withdrawal with "0.0".
     */
    private var coinCount: Long = 0L
    private var amount: Double = 0.0
    private val otherViewModel by viewModels<OtherViewModel>()
    /**
     * Reused request map, cleared on each selection so the body carries only the chosen coinId.
     */
    val major: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }
    /**
     * Fixed ad-order request parameters, built once on first use.
     */
    private val majorSignImageAD: HashMap<String, Any> by lazy {
        val params = HashMap<String, Any>()
        params.put("code", "qiandao_image_text")
        params
    }
    private val majorBannerAD: HashMap<String, Any> by lazy {
        val params = HashMap<String, Any>()
        params.put("code", "Banner")
        params
    }
    private val imageAdDialog: ImageAdDialog by lazy {
        ImageAdDialog(this)
    }
    private val exchangeDialog: ExchangeCoinDialog by lazy {
        ExchangeCoinDialog(this).apply {
            setOnCoinSelectListener(object : ExchangeCoinDialog.OnCoinSelectListener {
                // Sends a body of the form {"major": {"coinId": id}}. The outcome comes back
                // through the exchangeCoinResult observer in observeData, not here.
                override fun onCoinSelected(coinId: Int) {
                    major.clear()
                    major["coinId"] = coinId
                    val body = PostJsonBodyBuilder()
                        .addParam("major", major)
                        .toRequestBody()
                    earningsViewModel.coinExchange(mUserToken, body)
                }

            })
        }
    }

    override fun onDestroy() {
        // Releases the exchange dialog's ads before the activity itself is torn down.
        exchangeDialog.destroyAds()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.cylara.video.R.layout.activity_task_earnings)

        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_explain).setOnClickListener {
            WebViewActivity.launchWithUrl(this, "收益说明", "http://s.videoapp.example/integral/profit.html")
        }

        // The pager receives its adapter before the tab layout is bound to it.
        val titles = mutableListOf<String>()
        titles.add("金币收益")
        titles.add("现金收益")
        val adapter = EarningPageAdapter(supportFragmentManager, titles)
        findViewById<ViewPager>(R.id.vp_earnings).also {
            it.adapter = adapter
        }

        findViewById<SlidingTabLayout>(R.id.stl_earning_tab).also {
            it.setViewPager(findViewById(R.id.vp_earnings))
        }

        // Registers the earnings observers and triggers the first earnings fetch.
        observeData()

        findViewById<TextView>(R.id.tv_cash_num).setOnClickListener {
            // Both cash views pass the cached amount as text, so 12.5 becomes "12.5".
            TaskWithdrawalActivity.start(this, amount.toString())
        }

        findViewById<TextView>(R.id.tv_withdraw_tips).setOnClickListener {
            TaskWithdrawalActivity.start(this, amount.toString())
        }

        // Close this page when the main screen posts its finish event
        EventBus.instance
            .toObservable(MainActivity.FinishEvent::class.java)
            .compose(bindToLifecycle())
            .subscribe {
                finish()
            }

        findViewById<TextView>(R.id.tv_change_tips).setOnClickListener {
            // Both coin views only request the exchange items. The dialog opens later, and only
            // for a Success result with non-null data.
            earningsViewModel.exchangeCoin(mUserToken)
        }
        findViewById<TextView>(R.id.tv_coin_num).setOnClickListener {
            earningsViewModel.exchangeCoin(mUserToken)
        }

        otherViewModel.apply {

            // Advertiser order for the sign-in image ad
            val signImageAdParamsBuild = PostJsonBodyBuilder()
                .addParam("major", majorSignImageAD)
                .toRequestBody()
            getSignInImageAdSort(signImageAdParamsBuild)
            signInImageAdList.observe(this@TaskEarningsActivity) {
                when (it) {
                    is ApiResult.Success -> {
                        // Only a non-empty list replaces the ad order. An empty list, null data or
                        // a non-Success result keeps the previous order. After a replacement, the
                        // ad at the dialog's current position is loaded again.
                        if (it.value.data != null && it.value.data!!.isNotEmpty()) {
                            imageAdDialog.sortSignAd.clear()
                            it.value.data!!.forEach {
                                imageAdDialog.sortSignAd.add(it.advertiserCode)
                            }
                            imageAdDialog.loadAdAt(imageAdDialog.position)
                        }
                    }
                    else -> {}
                }
            }

            // Advertiser order for the banner ad in the exchange dialog
            val bannerAdParamsBuild = PostJsonBodyBuilder()
                .addParam("major", majorBannerAD)
                .toRequestBody()
            getBannerAdSort(bannerAdParamsBuild)
            bannerAdList.observe(this@TaskEarningsActivity) {
                when (it) {
                    is ApiResult.Success -> {
                        // Same replacement rule as the image-ad order, but nothing is loaded here.
                        // The exchange dialog keeps the order for its own later use.
                        if (it.value.data != null && it.value.data!!.isNotEmpty()) {
                            exchangeDialog.sortSignAd.clear()
                            it.value.data!!.forEach {
                                exchangeDialog.sortSignAd.add(it.advertiserCode)
                            }

                        }
                    }
                    else -> {}
                }
            }

        }
    }

    private fun observeData() {
        earningsViewModel.myEarnings.observe(this) {
            // A null value is ignored, leaving the displayed and cached totals unchanged.
            if (it != null) {
                findViewById<TextView>(R.id.tv_coin_num).text = it.coinCount.toString()
                coinCount = it.coinCount
                findViewById<TextView>(R.id.tv_cash_num).text = it.amount.toString()
                amount = it.amount
            }
        }
        // Runs after the observer is attached, so the fetched earnings reach the view.
        earningsViewModel.fetchMyTaskEarnings(mUserToken)

        earningsViewModel.exchangeItemResult.observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    it.value.data?.let {
                        // Opens the dialog with the current cached coin total, so it reflects
                        // whichever of myEarnings or the last exchange arrived most recently.
                        exchangeDialog.show(it, coinCount)
                    }
                }
                else -> {}
            }
        }
        // A Success with data updates both totals the same way as myEarnings and shows a success
        // message. A Failure shows its exception message, and the string template prints "null"
        // when the exception or its message is null. Other results do nothing.
        earningsViewModel.exchangeCoinResult.observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    it.value?.data?.let {
                        findViewById<TextView>(R.id.tv_coin_num).text = it.coinCount.toString()
                        coinCount = it.coinCount

                        findViewById<TextView>(R.id.tv_cash_num).text = it.amount.toString()
                        amount = it.amount
                        imageAdDialog.showMessageDialog("兑换成功")
                    }
                }
                else -> {}
            }
            when (it) {
                is ApiResult.Failure -> {
                    imageAdDialog.showMessageDialog("${it.exception?.message}")
                }
                else -> {}
            }
        }
    }
}
