/*
 * Shows a paged list of interaction messages that it fetches through MessageViewModel.
 * onViewCreated sets up the recycler and the load-more footer, and registers the LiveData
 * observers. The lazy-load hook then wires the load-more and retry handlers and the event-bus
 * subscriptions, and sends the request for page 1. Each successful page either builds the adapter
 * or appends to it, advances pageIndex and recomputes hasMore from the server's total count. A
 * delete stores the row position in selectedPosition, and the delete-result observer later removes
 * that row.
 */
package com.pridador.video.ui.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.liaoinstan.springview.widget.SpringView
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.baselib.view.RoundBackGround
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.http.PostJsonBodyBuilder
import com.cylara.video.R as VideoR
import com.pridador.video.bean.LogoutUser
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.message.MessageDetailActivity
import com.pridador.video.ui.message.adapter.InteractAdapter
import com.pridador.video.ui.message.viewmodel.MessageViewModel
import app.api.result.ApiResult
import app.toast.ToastUtils
import app.bus.EventBus
import app.ui.dialog.AutoLoadFooter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class InteractFragment : LazyFragment() {

    /**
     * mUserToken reads and writes through this Preference object, and every request sends the
     * token it holds.
     */
    private val userTokenPreference = Preference("userToken", "", "userInfo")
    var mUserToken: String by userTokenPreference
    val messageViewModel by viewModels<MessageViewModel>()
    /**
     * This request map is reused. pageIndex and pageSize are written into it before each list
     * request, so the retry button resends the page values that were last written.
     */
    val major by lazy { HashMap<String, Any>() }
    /**
     * It is cleared before each delete, so only the current pushId goes out in the body.
     */
    val majorDel by lazy { HashMap<String, Any>() }

    private var userInfoDisposable: Disposable? = null
    private var logoutDisposable: Disposable? = null
    private var adapter: InteractAdapter? = null
    private var initialized = false

    /**
     * Starts at 1 and goes up by one after each successful page that has data. Failure shows the
     * error view only while it is still 1, that is, before any page has loaded.
     */
    private var pageIndex = 1
    private var pageSize = 50
    /**
     * Gates onLoadmore. It stays false until a successful page shows that the adapter holds fewer
     * items than the server total.
     */
    private var hasMore = false

    /**
     * Stays -1 until a delete is requested. Only the position from the most recent delete request
     * is kept, and the delete-success observer removes the row at that index.
     */
    private var selectedPosition: Int = -1

    companion object {
        fun newInstance(): InteractFragment {
            return InteractFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both bus subscriptions are created only in onLazyLoad, so either one may still be null here
     * if lazy loading never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (userInfoDisposable != null) {
            EventBus.getInstance().disposeIfActive(userInfoDisposable!!)
        }
        if (logoutDisposable != null) {
            EventBus.getInstance().disposeIfActive(logoutDisposable!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_interact, container, false)
    }

    /**
     * Runs after onViewCreated, so requireView() and the observers from initViews are already in
     * place when the first response arrives.
     */
    override fun onLazyLoad() {
        initialized = true
        requireView().findViewById<SpringView>(VideoR.id.sv_interact_refresh).setListener(object : SpringView.OnFreshListener {
            // Loads the next page while more items remain
            override fun onLoadmore() {
                if (hasMore) {
                    // pageIndex was already advanced by the previous success, so this asks for the
                    // next page.
                    major["pageIndex"] = pageIndex
                    major["pageSize"] = pageSize
                    messageViewModel.requestInteract(
                        mUserToken,
                        PostJsonBodyBuilder().addParam("major", major)
                            .toRequestBody()
                    )
                }
            }

            override fun onRefresh() {

            }
        })

        val errorView = requireView().findViewById<MultiStateView>(VideoR.id.multi_state_view_interact)
            .getView(MultiStateView.ViewState.ERROR)
        // The error state's view may be absent, in which case no retry handler is attached.
        if (errorView != null) {
            errorView.findViewById<RoundBackGround>(R.id.retry)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The view switches to LOADING before the request, and the list observer later
                    // replaces that state with content or an error.
                    requireView().findViewById<MultiStateView>(VideoR.id.multi_state_view_interact)
                        .setViewState(MultiStateView.ViewState.LOADING)
                    messageViewModel.requestInteract(mUserToken, PostJsonBodyBuilder().addParam("major", major).toRequestBody())
                }

            })
        }

        logoutDisposable = EventBus.getInstance().toObservable(LogoutUser::class.java).subscribe(object : Consumer<LogoutUser> {
            override fun accept(data: LogoutUser?) {
                // Only the displayed rows are cleared when a logout event arrives.
                adapter?.clearItems()
            }
        })

        userInfoDisposable = EventBus.getInstance().toObservable(UserInfo::class.java).subscribe { }

        // The first request uses pageIndex 1 and pageSize 50.
        major["pageIndex"] = pageIndex
        major["pageSize"] = pageSize
        messageViewModel.requestInteract(
            mUserToken,
            PostJsonBodyBuilder().addParam("major", major)
                .toRequestBody()
        )
    }

    fun initViews() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val interactRecycler = requireView().findViewById<RecyclerView>(VideoR.id.rv_interact)
        interactRecycler.layoutManager = layoutManager

        val interactSpringView = requireView().findViewById<SpringView>(VideoR.id.sv_interact_refresh)
        // The header is disabled, so the SpringView only ever triggers onLoadmore through the
        // AutoLoadFooter.
        interactSpringView.setEnableHeader(false)
        interactSpringView.setFooter(AutoLoadFooter())

        observeViewModel()
    }


    private fun observeViewModel() {
        messageViewModel.interactList.observe(viewLifecycleOwner, Observer { state ->
            requireView().findViewById<SpringView>(VideoR.id.sv_interact_refresh).onFinishFreshAndLoad()
            when (state) {
                is ApiResult.Success -> {
                    // A null payload returns early, which leaves pageIndex and hasMore unchanged.
                    if (state.data.data == null) {
                        return@Observer
                    }
                    // A null adapter means this is the first successful page. The adapter is built
                    // from that list, and the state view is set to EMPTY or CONTENT depending on
                    // the list size.
                    if (adapter == null) {
                        adapter = InteractAdapter(requireContext(), state.data.data!!.list)
                        adapter!!.deleteListener = object : InteractAdapter.InteractDeleteListener {
                            override fun onItemDelete(pushId: Int, position: Int) {
                                selectedPosition = position
                                majorDel.clear()
                                majorDel["pushId"] = pushId
                                messageViewModel.deleteInteract(
                                    mUserToken,
                                    PostJsonBodyBuilder()
                                        .addParam("major", majorDel)
                                        .toRequestBody()
                                )
                            }
                        }
                        requireView().findViewById<RecyclerView>(VideoR.id.rv_interact).adapter = adapter

                        val interactStateView = requireView().findViewById<MultiStateView>(VideoR.id.multi_state_view_interact)
                        if (state.data.data!!.list.isEmpty()) {
                            interactStateView.viewState = MultiStateView.ViewState.EMPTY
                        } else {
                            interactStateView.viewState = MultiStateView.ViewState.CONTENT
                        }
                    } else {
                        // An empty later page ends paging and hides the footer's loading
                        // indicator.
                        if (state.data.data!!.list.isEmpty()) {
                            hasMore = false
                            requireView().findViewById<SpringView>(VideoR.id.sv_interact_refresh).getFooter(AutoLoadFooter::class.java).hideLoading()
                        }
                        adapter?.addItems(state.data.data!!.list)
                    }
                    pageIndex += 1
                    // The server's total is number converted with toInt(). For example, with a
                    // total of 120 and pages of 50, the item count after page 2 is 100, which is
                    // below 120, so paging continues. After page 3 the count is 120, so hasMore
                    // becomes false and the footer is hidden.
                    if ((adapter?.items?.size ?: 0) < state.data.data!!.number.toInt()) {
                        hasMore = true
                    } else {
                        hasMore = false
                        requireView().findViewById<SpringView>(VideoR.id.sv_interact_refresh).getFooter(AutoLoadFooter::class.java).hideLoading()
                    }
                }
                is ApiResult.Failure -> {
                    // A failure on a later page leaves the current list and state view as they
                    // are.
                    if (pageIndex == 1) {
                        requireView().findViewById<MultiStateView>(VideoR.id.multi_state_view_interact).viewState = MultiStateView.ViewState.ERROR
                    }
                }
            }
        })

        messageViewModel.interactResult.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is ApiResult.Success -> {
                    // The row is removed at the position stored when the delete was requested, and
                    // then a SubmitSuccessEvent is broadcast on the bus.
                    adapter?.removeItem(selectedPosition)
                    EventBus.getInstance().post(MessageDetailActivity.SubmitSuccessEvent())
                }
                is ApiResult.Failure -> {
                    // On failure the row stays in the list, and the exception's message is shown
                    // as a short toast.
                    ToastUtils.instance.showShort(
                        requireContext(),
                        state.exception?.message.toString()
                    )
                }
            }
        })

    }
}
