/*
 * Loads one channel's video stream page by page into a two-column staggered grid. onLazyLoad
 * requests the first page, and the footer's load-more callback requests later pages while hasMore
 * is true. On success, loadPage either creates the adapter from the first page or appends to it,
 * then advances pageIndex and derives hasMore from the page length. The header is disabled, so
 * only the footer triggers loads.
 */
package com.pridador.video.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.ChannelApi
import app.http.ResultObserver
import app.http.RetrofitProvider
import app.http.HException
import app.http.PostJsonBodyBuilder
import app.ui.dialog.AutoLoadFooter
import com.cylara.video.R
import com.liaoinstan.springview.widget.SpringView
import com.pridador.delegatelib.lazyfragment.LazyFragment
import com.pridador.video.bean.MainTabList
import com.pridador.video.ui.main.adapter.IndexTabAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_index_tab.*

/**
 * 一个顶部 tab 的视频列表：两列瀑布流，上拉加载下一页
 */
class IndexTabFragment : LazyFragment() {

    companion object {
        /**
         * A page shorter than this ends the paging.
         */
        private const val PAGE_SIZE = 20

        /**
         * id and type travel in the arguments so they survive fragment recreation. loadPage reads
         * both for every request, and id is also passed to the adapter.
         */
        fun newInstance(id: Int, type: Int): Fragment = IndexTabFragment().apply {
            arguments = Bundle().apply {
                putInt("id", id)
                putInt("type", type)
            }
        }
    }

    private val api: ChannelApi by lazy { RetrofitProvider.create(ChannelApi::class.java) }
    private var adapter: IndexTabAdapter? = null
    // This is the 1-based number of the next page to request. It advances only after a successful
    // response.
    private var pageIndex = 1
    // This is set from the size of the last page. When it is false, load-more closes the footer
    // without sending a request.
    private var hasMore = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_index_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv_index_tab.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        sv_index_tab.setEnableHeader(false)
        sv_index_tab.setFooter(AutoLoadFooter())
        sv_index_tab.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
            }

            override fun onLoadmore() {
                // When no pages remain, the footer is still finished so that its loading state
                // does not hang.
                if (hasMore) loadPage() else sv_index_tab.onFinishFreshAndLoad()
            }
        })
    }

    override fun onLazyLoad() {
        loadPage()
    }

    /**
     * 加载下一页；少于一页时说明已全部加载
     */
    private fun loadPage() {
        // Sent as the major object of a JSON body, for example id, type, pageIndex 3 and pageSize
        // 20 for the third page.
        val major = hashMapOf<String, Any>(
            "id" to requireArguments().getInt("id"),
            "type" to requireArguments().getInt("type"),
            "pageIndex" to pageIndex,
            "pageSize" to PAGE_SIZE
        )
        api.getChannelStream(PostJsonBodyBuilder().addParam("major", major).toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle())
            .subscribe(object : ResultObserver<MainTabList>() {
                override fun onSuccess(data: MainTabList?) {
                    // A null response counts as an empty page, which sets hasMore to false.
                    val list = data?.list ?: arrayListOf()
                    // The adapter is created from the first successful page and attached at that
                    // point. Later pages are appended through addTabs.
                    if (adapter == null) {
                        adapter = IndexTabAdapter(requireContext(), list, requireArguments().getInt("id"))
                        rv_index_tab.adapter = adapter
                    } else {
                        adapter?.addTabs(list)
                    }
                    // With PAGE_SIZE 20, a page of 20 items keeps paging and a page of 13 stops
                    // it. A full last page leads to one more request, which comes back short or
                    // empty and ends the paging.
                    pageIndex++
                    hasMore = list.size == PAGE_SIZE
                    sv_index_tab.onFinishFreshAndLoad()
                    if (!hasMore) {
                        sv_index_tab.getFooter(AutoLoadFooter::class.java).hideLoading()
                    }
                }

                override fun onFailure(e: HException) {
                    // On failure neither pageIndex nor hasMore changes, so the next load-more asks
                    // for the same page again. Only the footer is closed.
                    sv_index_tab.onFinishFreshAndLoad()
                }
            })
    }
}
