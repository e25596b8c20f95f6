/*
 * Shows a paged list of notices in a RecyclerView and lets the user delete single entries.
 * onViewCreated calls setupViews, which configures the list and footer and subscribes to the view
 * model's two LiveData streams. onLazyLoad then attaches the load-more listener, retry button and
 * bus subscriptions, and sends the first list request. Each list response either builds the
 * adapter or appends to it, advances page and recomputes isHasMore, which gates further load-more
 * requests. A delete goes from the adapter's listener to deleteInform, and its result removes the
 * row whose position was saved in mSubmitPosition.
 */
package com.pridador.video.ui.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.liaoinstan.springview.widget.SpringView
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.RoundBackGround
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.http.PostJsonBodyBuilder
import com.pridador.video.bean.LogoutUser
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.message.MessageDetailActivity
import com.pridador.video.ui.message.adapter.InformAdapter
import com.pridador.video.ui.message.viewmodel.MessageViewModel
import app.toast.ToastUtils
import app.bus.EventBus as RxBus
import app.ui.dialog.AutoLoadFooter
import app.api.result.ApiResult
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_infom.*

class InformFragment : LazyFragment() {

    companion object {
        fun newInstance(): InformFragment {
            return InformFragment()
        }
    }

    private var adapter: InformAdapter? = null
    private var userInfoDisposable: Disposable? = null
    private var logoutDisposable: Disposable? = null
    private var isLoad = false
    private var isHasMore = false
    // Next page index to request; it only advances after a successful response with data, so it
    // stays 1 until the first page arrives.
    private var page = 1
    private var pageSize = 50
    // Holds the position of the most recently tapped delete; only one position is kept, so the
    // result handler removes the row of the last request sent.
    private var mSubmitPosition = -1
    private val viewModel: MessageViewModel by viewModels()
    // Request parameters reused for every list call; the retry button sends whatever pageIndex and
    // pageSize it last held.
    private val major: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }
    private val majorDel: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }

    // Read from and written to the "userInfo" preferences under "userToken" through the delegate,
    // and sent with each request.
    private var mUserToken: String by Preference("userToken", "", "userInfo")

    fun observeViewModels() {
        // The refresh footer is finished on every emission, success or failure, before the result
        // is inspected.
        viewModel.informList.observe(viewLifecycleOwner, {
            sv_inform_refresh.onFinishFreshAndLoad()
            if (it is ApiResult.Success) {
                val resultPage = it.data.data
                if (resultPage != null) {
                    // No adapter means this is the first page: the adapter is built from its list
                    // and the view chooses between the empty and content states.
                    if (adapter == null) {
                        adapter = InformAdapter(requireContext(), resultPage.list)
                        adapter?.deleteListener = object : InformAdapter.InformDeleteListener {
                            override fun onItemDelete(pushId: Int, position: Int) {
                                mSubmitPosition = position
                                majorDel.clear()
                                majorDel["pushId"] = pushId
                                viewModel.deleteInform(mUserToken,PostJsonBodyBuilder().addParam("major",majorDel).toRequestBody())
                            }
                        }
                        rv_inform.adapter = adapter
                        if (resultPage.list.isEmpty()) {
                            multi_state_view_inform.viewState = MultiStateView.ViewState.EMPTY
                        } else {
                            multi_state_view_inform.viewState = MultiStateView.ViewState.CONTENT
                        }
                    } else {
                        // On later pages an empty list means the server has nothing more, so
                        // paging stops even before the count check below.
                        if (resultPage.list.isEmpty()) {
                            isHasMore = false
                            sv_inform_refresh.getFooter(AutoLoadFooter::class.java).hideLoading()
                        }
                        adapter?.addItems(resultPage.list)
                    }
                    page++
                    // Compare loaded count with the server's total to decide whether more pages exist
                    if ((adapter?.items?.size ?: 0) < resultPage.number.toInt()) {
                        isHasMore = true
                    } else {
                        isHasMore = false
                        sv_inform_refresh.getFooter(AutoLoadFooter::class.java).hideLoading()
                    }
                }
            }
            if (it is ApiResult.Failure) {
                // Since page only advances on success, page 1 means nothing has loaded yet, so the
                // error screen is shown; failures of later pages leave the loaded list in place.
                if (page == 1) {
                    multi_state_view_inform.viewState = MultiStateView.ViewState.ERROR
                }
            }
        })
        viewModel.informResult.observe(viewLifecycleOwner, {
            if (it is ApiResult.Success) {
                //提交成功
                adapter?.removeItem(mSubmitPosition)
                // Other screens learn of the deletion through this bus event.
                RxBus.getInstance().post(MessageDetailActivity.SubmitSuccessEvent())
            }
            if (it is ApiResult.Failure) {
                ToastUtils.showShort(requireContext(), it.exception?.message.toString())
            }
        })
    }

    fun setupViews() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        rv_inform.layoutManager = layoutManager

        sv_inform_refresh.setEnableHeader(false)
        // The header is disabled and only the footer is used, so this view supports loading more
        // but not pull-to-refresh.
        sv_inform_refresh.setFooter(AutoLoadFooter())
        observeViewModels()
    }

    // Called after setupViews has run in onViewCreated, so the observers are already attached when
    // the first request below returns.
    override fun onLazyLoad() {
        isLoad = true
        sv_inform_refresh.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
            }

            override fun onLoadmore() {
                //底部上拉加载更多
                if (isHasMore) {
                    major["pageIndex"] = page
                    major["pageSize"] = pageSize
                    viewModel.requestInformList(mUserToken,PostJsonBodyBuilder().addParam("major",major).toRequestBody())
                }
            }
        })

     // The retry button exists only in the error layout; tapping it shows the loading state and
     // repeats the request with the current parameters.
     val errorView =    multi_state_view_inform.getView(MultiStateView.ViewState.ERROR)
        errorView?.let {
            it.findViewById<RoundBackGround>(R.id.retry)?.setOnClickListener {
                multi_state_view_inform.viewState = MultiStateView.ViewState.LOADING
                viewModel.requestInformList(mUserToken,PostJsonBodyBuilder().addParam("major",major).toRequestBody())
            }
        }
        // On logout the loaded rows are cleared from the adapter.
        logoutDisposable = RxBus.getInstance().toObservable(LogoutUser::class.java).subscribe {
            adapter?.clearItems()
        }

        userInfoDisposable = RxBus.getInstance().toObservable(UserInfo::class.java).subscribe {
        }

        major["pageIndex"] = page
        major["pageSize"] = pageSize
        viewModel.requestInformList(mUserToken,PostJsonBodyBuilder().addParam("major",major).toRequestBody())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_infom, container, false)
    }

    // Both bus subscriptions made in onLazyLoad are disposed here, when the fragment itself is
    // destroyed rather than only its view.
    override fun onDestroy() {
        super.onDestroy()
        userInfoDisposable?.let {
            RxBus.getInstance().disposeIfActive(it)
        }

        logoutDisposable?.let {
            RxBus.getInstance().disposeIfActive(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
