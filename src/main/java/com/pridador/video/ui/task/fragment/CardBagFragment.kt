/*
 * Shows one tab of the user's card list and lets the user use cards from it. When the lazy-loading
 * host first calls onLazyLoad, the fragment sets up the list, requests cards filtered by its type
 * argument and registers observers on the view model results. On the first tab, tapping a card
 * opens a confirmation dialog whose callback sends the matching use request. Each use result shows
 * a message and marks the remembered row as used. Withdrawal cards need an extra step: an
 * authorization parameter request, then the payment SDK's auth call on a background scope, and
 * only then the use request.
 */
package com.pridador.video.ui.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.AuthTask
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.http.PostJsonBodyBuilder
import com.cylara.video.R
import com.pridador.video.bean.CardBag
import com.pridador.video.ui.customview.ImageAdDialog
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import com.pridador.video.ui.task.activity.CardBagActivity
import com.pridador.video.ui.task.adapter.CardAdapter
import com.pridador.video.ui.task.viewmodel.CardBagViewModel
import app.toast.ToastUtils as ToastUtil
import app.ui.dialog.UseCardDialog
import app.api.result.ApiResult
import com.pridador.video.common.pay.alipay.AuthResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CardBagFragment : LazyFragment() {

    companion object {
        /**
         * Stores the tab index in arguments under "type", which the type property reads back
         * lazily.
         */
        fun newInstance(type : Int) = CardBagFragment().apply {
            this.arguments = Bundle().apply {
                this.putInt("type", type)
            }
        }
    }

    private val cardBagViewModel: CardBagViewModel by viewModels()
    private val otherViewModel: OtherViewModel by viewModels()

    /**
     * Fixed request body for the ad-ordering request sent in onLazyLoad.
     */
    private val majorSignImageAD by lazy { hashMapOf<String, Any>("code" to "qiandao_image_text") }
    /**
     * Lazy, so requireActivity runs only after attach; this one dialog shows every use result and
     * receives the ad order.
     */
    private val imageAdDialog: ImageAdDialog by lazy { ImageAdDialog(requireActivity()) }
    /**
     * Rebuilt on each card list result and null before the first one, so the result observers use
     * safe calls.
     */
    private var adapter: CardAdapter ?= null
    /**
     * Backed by the Preference delegate under key "userToken" in "userInfo", with an empty
     * default; it is sent with every request.
     */
    private var mUserToken: String by Preference("userToken", "", "userInfo")
    private val major by lazy { hashMapOf<String, Any>() }
    /**
     * Shared by two callbacks: for a type 4 card the dialog listener puts cartId here, and the
     * auth observer later adds aliUid and sends the whole map.
     */
    private val majorWallet by lazy { hashMapOf<String, Any>() }
    /**
     * If the arguments or the key are missing, type falls back to 0, the tab where cards can be
     * used.
     */
    private val type by lazy { this.arguments?.getInt("type", 0) ?: 0 }
    /**
     * Uses the IO dispatcher with a SupervisorJob, so one failed launch does not cancel later
     * ones.
     */
    private val asyncScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    /**
     * Set when a card is tapped and read by the result observers to mark that row used; it stays
     * -1 until a card is tapped.
     */
    private var selectedPosition = -1

    /**
     * Lazy, so requireContext runs after attach; the listener routes the request by cardType.
     */
    private val dialog: UseCardDialog by lazy {
        UseCardDialog(requireContext()).apply {
            this.listener = object : UseCardDialog.UseCardListener {
                override fun onCardUsed(cardType: Int, cartId: Int) {
                    // Types 2, 3 and 6 send the cartId at once. Type 4 first asks for auth params,
                    // and its use request is sent later from the alipayResult observer. Any other
                    // type sends nothing.
                    if (cardType == 2) {
                        val major = hashMapOf<String, Any>()
                        major["cartId"] = cartId
                        cardBagViewModel.useSpeedCard(mUserToken, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
                    } else if (cardType == 3) {
                        val major = hashMapOf<String, Any>()
                        major["cartId"] = cartId
                        cardBagViewModel.useDoubleCard(mUserToken, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
                    } else if (cardType == 4) {
                        majorWallet["cartId"] = cartId
                        cardBagViewModel.getAlipayAuthorParams(mUserToken)
                    } else if (cardType == 6) {
                        val major = hashMapOf<String, Any>()
                        major["cartId"] = cartId
                        cardBagViewModel.useDoubleCard(mUserToken, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
                    }

                }
            }
        }
    }

    override fun onLazyLoad() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rv_card).layoutManager = layoutManager

        // loadType is the tab index plus one, so type 1 gives loadType 2; any other type leaves
        // loadType unset.
        if (type == 0) {
            major["loadType"] = 1
        } else if (type == 1) {
            major["loadType"] = 2
        } else if (type == 2) {
            major["loadType"] = 3
        }
        cardBagViewModel.getCardBag(mUserToken, PostJsonBodyBuilder().addParam("major", major).toRequestBody())

        cardBagViewModel.cardBagResult.observe(viewLifecycleOwner, { result ->
            if (result is ApiResult.Success) {
                val response = result.get()
                if (response != null) {
                    val data = response.data
                    if (data != null) {
                        // Only the first tab reports the card count, and only when CardBagActivity
                        // is the host.
                        if (type == 0) {
                            when (requireActivity()) {
                                is CardBagActivity -> {
                                    (requireActivity() as CardBagActivity).updateCardNum(data.size)
                                }
                            }
                        }

                        // Each result builds a new adapter that replaces the old one, along with
                        // its click listener.
                        adapter = CardAdapter(requireContext(), data, type)
                        // Only the usable tab gets a click listener; the other tabs just display
                        // cards.
                        if(type == 0) {
                            adapter?.clickListener = object : CardAdapter.OnCardClickListener {
                                override fun onCardClick(data: CardBag, position: Int) {
                                    selectedPosition = position
                                    // Title and subtitle follow rewardType 2, 3 or 6, and any
                                    // other type gets the withdrawal card text. The dialog then
                                    // passes rewardType back as cardType, so rewardType 3 shows
                                    // the double card text and leads to useDoubleCard.
                                    val title: String = if (data.rewardType == 2) {
                                        "是否立即使用加速卡"
                                    } else if (data.rewardType == 3) {
                                        "是否立即使用翻倍卡"
                                    } else if (data.rewardType == 6) {
                                        "是否立即使用兑换卡"
                                    } else {
                                        "是否立即使用提现卡"
                                    }

                                    val subTitle: String = if (data.rewardType == 2) {
                                        "使用加速卡后，当天观看视频可加速获得金币。"
                                    } else if (data.rewardType == 3) {
                                        "使用翻倍卡后，当天观看视频可额外获得金币。"
                                    } else if (data.rewardType == 6) {
                                        "使用兑换卡后，可将金币全部兑换为现金。"
                                    } else {
                                        "使用提现卡后，可将对应的金额从现金余额中提取"
                                    }

                                    dialog.show(title, subTitle, data.rewardType, data.id)
                                }
                            }
                        }
                        requireView().findViewById<RecyclerView>(R.id.rv_card).adapter = adapter
                    }
                }
            }
        })



        // On success the row at selectedPosition is marked used. On failure the exception message
        // is shown, which appears as "null" text when the message is null.
        cardBagViewModel.speedCardResult.observe(viewLifecycleOwner, { model ->
            if (model is ApiResult.Success) {
                imageAdDialog.showMessageDialog("使用成功")
                adapter?.markCardUsed(selectedPosition)
            }
            if (model is ApiResult.Failure) {
                val exception = model.get()
                imageAdDialog.showMessageDialog(exception?.message.toString())
            }
        })

        // Handled the same way as the speed card result.
        cardBagViewModel.doubleCardResult.observe(viewLifecycleOwner, { model ->
            if (model is ApiResult.Success) {
                imageAdDialog.showMessageDialog("使用成功")
                adapter?.markCardUsed(selectedPosition)
            }
            if (model is ApiResult.Failure) {
                val exception = model.get()
                imageAdDialog.showMessageDialog(exception?.message.toString())
            }
        })

        // Result of the use request sent after the auth step.
        cardBagViewModel.withdrawalCardResult.observe(viewLifecycleOwner, { model ->
            if (model is ApiResult.Success) {
                imageAdDialog.showMessageDialog("使用成功")
                adapter?.markCardUsed(selectedPosition)
            }
            if (model is ApiResult.Failure) {
                val exception = model.get()
                imageAdDialog.showMessageDialog(exception?.message.toString())
            }
        })



        // The auth call runs on asyncScope rather than the main thread, with result.data cast to
        // String as the auth info.
        cardBagViewModel.alipayResult.observe(viewLifecycleOwner, { model ->
            if (model is ApiResult.Success) {
                val result = model.get()
                asyncScope.launch {
                    val authResult = AuthResult(AuthTask(requireActivity()).authV2(result.data as String, true), true)
                    // The use request is sent only when both result strings match; otherwise
                    // nothing is sent or shown.
                    if (authResult.resultStatus == "9000" && authResult.resultCode == "200") {
                        majorWallet["aliUid"] = authResult.userId
                        cardBagViewModel.useWithdrawalCard(mUserToken, PostJsonBodyBuilder().addParam("major", majorWallet).toRequestBody())
                    }

                }
            }
            if (model is ApiResult.Failure) {
                val exception = model.get()
                // Failures of the auth param request show a toast instead of the ad dialog.
                ToastUtil.showShort(requireContext(), exception?.message.toString())
            }
        })

        otherViewModel.getSignInImageAdSort(PostJsonBodyBuilder().addParam("major", majorSignImageAD).toRequestBody())
        otherViewModel.signInImageAdList.observe(this, { model ->
            if (model is ApiResult.Success) {
                val list = model.get().data
                // A null or empty list keeps the dialog's current ad order. Otherwise the order is
                // replaced with the advertiser codes, and the ad at the dialog's current position
                // is loaded.
                if (list != null && list.isNotEmpty()) {
                    imageAdDialog.sortSignAd.clear()
                    list.forEach {
                        imageAdDialog.sortSignAd.add(it.advertiserCode)
                    }
                    imageAdDialog.loadAdAt(imageAdDialog.position)
                }
            }
        })

    }

    /**
     * Only inflates the layout; list setup waits for onLazyLoad, which finds its views through
     * requireView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(com.cylara.video.R.layout.fragment_card_bag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
