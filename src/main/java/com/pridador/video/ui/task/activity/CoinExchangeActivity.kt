/*
 * Lets the user trade coins for cards: on creation it sends requests for the sign-in image ad
 * order, the exchange list and the wallet, then observes those results and the exchange outcome.
 * Wallet and exchange results both write the balance to the screen and to coinCount, which the
 * list's click listener checks before sending an exchange. The exchanging flag and the shared
 * major map carry state from a click to its result. ImageAdDialog is reused both to show ads and
 * to show status messages.
 */
package com.pridador.video.ui.task.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import app.http.PostJsonBodyBuilder
import com.cylara.video.R
import com.pridador.video.ui.customview.ImageAdDialog
import com.pridador.video.ui.my.viewmodel.PersonViewModel
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.pridador.video.ui.task.adapter.CardExchangeAdapter
import com.pridador.video.ui.task.viewmodel.CardBagViewModel
import app.api.result.ApiResult

class CoinExchangeActivity : BaseActivity() {
    private val cardBagViewModel: CardBagViewModel by viewModels()
    private val personViewModel: PersonViewModel by viewModels()
    private val otherViewModel: OtherViewModel by viewModels()
    /**
     * Read through the Preference delegate with key userToken, store userInfo and an empty
     * default; sent with the wallet and exchange requests.
     */
    private var mUserToken: String by Preference("userToken", "", "userInfo")
    /**
     * Last balance from a wallet or exchange result; it starts at 0, so until one arrives any card
     * needing coins is refused locally.
     */
    private var coinCount: Long = 0
    /**
     * Request map reused for every exchange; only coinId is overwritten each time.
     */
    private val major by lazy { hashMapOf<String, Any>() }
    private val imageAdDialog by lazy { ImageAdDialog(this,false) }
    private val majorSignImageAD by lazy { hashMapOf<String, Any>("code" to "qiandao_image_text") }
    /**
     * Set when an exchange request is sent and cleared by its success or failure result, so
     * further taps are ignored while one is pending.
     */
    private var exchanging = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.cylara.video.R.layout.activity_coin_exchange)
        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener {
            finish()
        }
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        findViewById<RecyclerView>(R.id.rv_card).layoutManager = layoutManager
        observeData()
    }

    private fun observeData() {
        otherViewModel.getSignInImageAdSort(PostJsonBodyBuilder().addParam("major", majorSignImageAD).toRequestBody())
        otherViewModel.signInImageAdList.observe(this, Observer {
            if (it is ApiResult.Success) {
                val data = it.value.data
                data?.let {
                    // A null or empty list leaves the dialog's existing order untouched; otherwise
                    // the order is replaced by the advertiser codes in response order and the ad
                    // at the dialog's current position is reloaded.
                    if (data.isNotEmpty()) {
                        imageAdDialog.sortSignAd.clear()
                        data.forEach{
                            imageAdDialog.sortSignAd.add(it.advertiserCode)
                        }
                        imageAdDialog.loadAdAt(imageAdDialog.position)
                    }
                }
            }
        })
        cardBagViewModel.getCoinExchangeList()
        cardBagViewModel.cardList.observe(this, Observer {
            if(it is ApiResult.Success){
                val list = it.value.data
                list?.let {
                    // A new adapter is built on each successful list result, and its listener is
                    // attached before it is handed to the RecyclerView.
                    val exchangeAdapter = CardExchangeAdapter(this, it)
                    exchangeAdapter.listener = object : CardExchangeAdapter.OnExchangeClickListener {
                        override fun onExchange(coinId: Int, needCoin: Int) {
                            // Checks against the cached balance: with coinCount 50 and needCoin 80
                            // the message is shown and no request goes out.
                            if (coinCount < needCoin) {
                                imageAdDialog.showMessageDialog("您的金币余额不足")
                                return
                            }
                            if(!exchanging){
                                exchanging = true
                                major["coinId"] = coinId
                                cardBagViewModel.exchangeCard(mUserToken, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
                            }
                        }
                    }
                    findViewById<RecyclerView>(R.id.rv_card).adapter = exchangeAdapter
                }
            }
        })
        personViewModel.getMyTaskEarnings(mUserToken)
        personViewModel.walletData.observe(this, Observer {
            if (it is ApiResult.Success) {
                it.value.data?.let { data ->
                    findViewById<TextView>(R.id.tv_coin_num).text = data.coinCount.toString()
                    coinCount = data.coinCount
                }
            }
        })
        cardBagViewModel.exchangeResult.observe(this, Observer {
            if(it is ApiResult.Success){
                val model = it.value
                // Cleared even when a success carries no data, so the user can retry; only a
                // success with data updates the balance.
                exchanging = false
                model.data?.let { data ->
                    findViewById<TextView>(R.id.tv_coin_num).text = data.coinCount.toString()
                    coinCount = data.coinCount
                    imageAdDialog.showMessageDialog("恭喜兑换成功")
                }
            }
            if(it is ApiResult.Failure){
                val error = it.exception
                exchanging = false
                imageAdDialog.showMessageDialog(error?.responseMessage.toString())
            }
        })
    }

    companion object
}
