/*
 * Shows the user's coin earnings in a paged vertical list inside a MultiStateView that switches
 * between loading, content, empty and error. onViewCreated wires the retry button, turns off the
 * SpringView header and footer, sets the layout manager and stores the page size. onLazyLoad
 * registers observers on coinEarnings and coinEarningsFailure, then requests the first page. Each
 * request posts the shared major map, holding pageSize and pageIndex, with the stored user token.
 * Each successful page either builds the adapter or is appended to it.
 */
package com.pridador.video.ui.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.kennyc.view.MultiStateView
import com.liaoinstan.springview.widget.SpringView
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.RoundBackGround
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.http.PostJsonBodyBuilder
import com.pridador.video.ui.task.adapter.CoinEarningAdapter
import com.pridador.video.ui.task.viewmodel.MyEarningsViewModel
import kotlinx.android.synthetic.main.fragment_coin_earning.*

class CoinEarningFragment : LazyFragment() {
    companion object {
        fun newInstance(): CoinEarningFragment {
            return CoinEarningFragment()
        }
    }

    // Shared request parameters. pageSize is set once to 100, and pageIndex is overwritten before
    // each new page request; retry reuses whatever pageIndex it last held.
    private val major by lazy {
        hashMapOf<String, Any>()
    }
    private var adapter: CoinEarningAdapter? = null
    private val viewModel by viewModels<MyEarningsViewModel>()
    // Starts at 0, so the increment in onLazyLoad makes the first request page 1. Each onLoadmore
    // moves it on by one, e.g. page 2, then page 3.
    private var pageIndex: Int = 0
    private var mUserToken by Preference("userToken", "", "userInfo")

    override fun onLazyLoad() {
        viewModel.coinEarnings.observe(viewLifecycleOwner) { earnings ->
            if (earnings == null) return@observe
            // The first non-null page creates the adapter; every later page is appended through
            // addEarnings rather than replacing the list.
            when (adapter) {
                null -> {
                    adapter = CoinEarningAdapter(requireContext(), earnings)
                    rv_coin_earning.adapter = adapter
                }
                else -> {
                    adapter?.addEarnings(earnings)
                }
            }
            // The view state follows only the latest page, so an empty page shows EMPTY even when
            // earlier pages are already in the adapter.
            if (earnings.isNotEmpty()) {
                msv_coin.viewState = MultiStateView.ViewState.CONTENT
            } else {
                msv_coin.viewState = MultiStateView.ViewState.EMPTY
            }
        }
        // Any failure emission switches to the error view, whose retry button is wired in
        // onViewCreated.
        viewModel.coinEarningsFailure.observe(viewLifecycleOwner) {
            msv_coin.viewState = MultiStateView.ViewState.ERROR
        }
        pageIndex += 1
        major["pageIndex"] = pageIndex
        viewModel.fetchCoinEarnings(
            mUserToken, PostJsonBodyBuilder()
                .addParam("major", major)
                .toRequestBody()
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coin_earning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry shows the loading state and resends major with its current pageIndex, without
        // advancing it. The safe calls skip the wiring if the error view or its retry child is
        // absent.
        msv_coin.getView(MultiStateView.ViewState.ERROR)?.findViewById<RoundBackGround>(R.id.retry)?.setOnClickListener{
            msv_coin.viewState = MultiStateView.ViewState.LOADING
            viewModel.fetchCoinEarnings(mUserToken, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
        }
        sv_coin_refresh.run {
            setEnableHeader(false)
            setEnableFooter(false)
        }
        rv_coin_earning.layoutManager = LinearLayoutManager(requireContext())
        major["pageSize"] = 100
        sv_coin_refresh.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
            }

            override fun onLoadmore() {
                // Advances before writing into major, so each load-more asks for the page after
                // the last one requested.
                pageIndex += 1
                major["pageIndex"] = pageIndex
                viewModel.fetchCoinEarnings(
                    mUserToken, PostJsonBodyBuilder()
                        .addParam("major", major)
                        .toRequestBody()
                )
            }

        })

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
