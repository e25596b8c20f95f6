/*
 * Shows the user's cash earnings in a vertical list, fetched when the lazy fragment loads.
 * onViewCreated sets the layout manager and puts the page size into the shared major map.
 * onLazyLoad then adds the page index and posts major with the stored user token through
 * MyEarningsViewModel. It also observes cashEarnings to build the list.
 */
package com.pridador.video.ui.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.http.PostJsonBodyBuilder
import com.pridador.video.ui.task.adapter.CashEarningAdapter
import com.pridador.video.ui.task.viewmodel.MyEarningsViewModel
import kotlinx.android.synthetic.main.fragment_cash_earning.*

class CashEarningFragment : LazyFragment() {
    companion object {
        fun newInstance(): CashEarningFragment {
            return CashEarningFragment()
        }
    }

    // Request parameters sent as the value of the major key. pageSize comes from onViewCreated and
    // pageIndex from onLazyLoad, so the map is complete only once both have run.
    private val major by lazy {
        hashMapOf<String, Any>()
    }
    private var adapter: CashEarningAdapter? = null
    private val viewModel by viewModels<MyEarningsViewModel>()
    // Read through the Preference delegate from the userInfo store under userToken, defaulting to
    // an empty string when unset.
    private var mUserToken by Preference("userToken", "", "userInfo")
    // Never changed in this class, so every request asks for page 1.
    private var pageIndex: Int = 1

    override fun onLazyLoad() {
        viewModel.cashEarnings.observe(viewLifecycleOwner) { earnings ->
            if (earnings == null) return@observe
            // Only the first non-null list builds the adapter; later emissions leave the existing
            // adapter and its list untouched.
            if (adapter == null) {
                adapter = CashEarningAdapter(requireContext(), earnings)
                rv_cash_earning.adapter = adapter
            }
        }
        major["pageIndex"] = pageIndex
        viewModel.fetchCashEarnings(
            mUserToken, PostJsonBodyBuilder()
                .addParam("major", major)
                .toRequestBody()
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cash_earning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv_cash_earning.layoutManager = LinearLayoutManager(requireContext())
        // Combined with pageIndex 1, the request asks for the first 100 entries.
        major["pageSize"] = 100
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
