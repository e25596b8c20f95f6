/*
 * Shows the signed-in user's profile page, built from a cached user JSON and token kept in
 * Preference storage. onViewCreated styles the watch-time label and sets up the service grid.
 * onLazyLoad listens on the RxBus for logout and login events, requests services, and, when a
 * cached user exists, requests the profile, earnings and carve-up info. LiveData observers then
 * fill the wallet figures, the service adapter and the carve-up dialog. An empty mUserInfo marks a
 * logged-out state almost everywhere, while the carve-up dialog checks mUserToken instead.
 * onResume refreshes the profile and earnings once the lazy load has run.
 */
package com.pridador.video.ui.my.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtil
import app.bus.AuditMessages
import app.bus.EventBus as RxBus
import app.api.UserApi
import app.ui.dialog.CarveUpDialog
import app.api.result.ApiResult
import ralrora.engine.facade.RalroRa
import app.http.ResultObserver
import app.http.RetrofitProvider
import com.google.gson.Gson
import com.jakewharton.rxbinding4.view.clicks
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.lazyfragment.LazyFragment
import app.http.HException
import app.http.PostJsonBodyBuilder
import com.cylara.video.R
import com.pridador.video.bean.CarveUpInfo
import com.pridador.video.bean.LogoutUser
import com.pridador.video.bean.MyInfo
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.customview.ImageAdDialog
import com.pridador.video.ui.main.viewmodel.MainViewModel
import com.pridador.video.ui.my.activity.EditUserInfoActivity
import com.pridador.video.ui.my.activity.ServiceItemActivity
import com.pridador.video.ui.my.adapter.PersonServiceAdapter
import com.pridador.video.ui.my.viewmodel.PersonViewModel
import com.pridador.video.ui.other.DeepWebViewActivity
import com.pridador.video.ui.other.LoginActivity
import com.pridador.video.ui.other.SettingActiviy
import com.pridador.video.ui.other.viewmodel.OtherViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Setup happens in onLazyLoad rather than onCreateView, and onResume reads the inherited isLoaded
 * flag, so refreshes only run when that flag is set.
 */
class MyFragment : LazyFragment(){
    companion object {
        fun newInstance(): Fragment = MyFragment()
    }

    /**
     * Gson JSON of a UserInfo, stored under key "userInfo" in the "userInfo" store, with an empty
     * default. loadUserProfile rewrites it after each successful fetch, and an empty value is
     * treated as logged out.
     */
    private var mUserInfo: String by Preference("userInfo", "", "userInfo")

    /**
     * A separate entry in the same store, never written here. It alone gates what the carve-up
     * dialog callbacks do, independent of mUserInfo.
     */
    private var mUserToken: String by Preference("userToken", "", "userInfo")

    /**
     * Taken from user.userId, which is a different field from user.id, the ID shown on screen.
     */
    private var userId: Long = 0

    /**
     * Built on the first loadUserProfile call, so no Retrofit service is created for a logged-out
     * user who never triggers one.
     */
    private val api: UserApi by lazy { RetrofitProvider.create(UserApi::class.java) }

    /**
     * All three view models use viewModels() without an owner argument, so they are scoped to this
     * fragment, not shared with the activity.
     */
    private val personViewModel by viewModels<PersonViewModel>()

    private val mainViewModel by viewModels<MainViewModel>()

    private val otherViewModel by viewModels<OtherViewModel>()

    /**
     * Stays null until the first successful serviceData emission. The bus handlers use ?. so an
     * event arriving earlier is simply not applied to the grid.
     */
    private var serviceAdapter: PersonServiceAdapter? = null

    /**
     * Built on first use, either by the sign-in ad observer or by a service redirect. It needs an
     * attached activity at that moment.
     */
    private val imageAdDialog: ImageAdDialog by lazy { ImageAdDialog(requireActivity()) }

    /**
     * Both are kept only so onDestroy can release the two RxBus subscriptions.
     */
    private var logoutDisposable: Disposable? = null
    private var userInfoDisposable: Disposable? = null

    /**
     * Assigned only when a carve-up response has showStatus 1. While it is null, a cover click by
     * a logged-in user does nothing, not even dismiss.
     */
    private var carveUpInfo: CarveUpInfo? = null

    /**
     * Sent as the "major" object of the profile request body. Only "auid" is put into it, and it
     * is overwritten on each call.
     */
    private val major by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * Sent as "major" for carve-up info and for close reports. This class puts no entries into it.
     */
    private val majorInfo by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * Sent as "major" when claiming carve-up coins, with "shadeId" set to the current carve-up id
     * just before each request.
     */
    private val majorCoin by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * Sent as "major" for the sign-in image ad order. This class puts no entries into it.
     */
    private val majorSignImageAD by lazy {
        hashMapOf<String, Any>()
    }

    /**
     * Created lazily when the first visible carve-up response calls loadCover. Both callbacks
     * dismiss the dialog and, for a logged-in user, report the close through mainViewModel.
     */
    private val carveupDialog: CarveUpDialog by lazy {
        CarveUpDialog(requireContext()).apply {
            setCallback(object : CarveUpDialog.CarveUpCallback {
                override fun onClose() {
                    dismiss()
                    // Report the closed dialog only for a logged-in user
                    if (mUserToken.isNotEmpty()) {
                        mainViewModel.closeCarveUp(
                            mUserToken,
                            PostJsonBodyBuilder().addParam("major", majorInfo)
                                .toRequestBody()
                        )
                    }
                }

                // Logged-out users are sent to login and the dialog stays open. Type 1 claims
                // coins for this id, type 2 opens the redirect page, and any other type does
                // neither but still dismisses and reports.
                override fun onCoverClick() {
                    if (mUserToken.isEmpty()) {
                        LoginActivity.navigator.startLogin(requireContext())
                        return
                    }
                    carveUpInfo?.let { ci ->
                        if (ci.type == 1) {
                            majorCoin["shadeId"] = ci.id
                            mainViewModel.loadCarveUpCoin(
                                mUserToken,
                                PostJsonBodyBuilder().addParam("major", majorCoin)
                                    .toRequestBody()
                            )
                        } else if (ci.type == 2) {
                            // The token is appended as a query parameter, using "&" when the URL
                            // already has a query. For example, "page?a=1" becomes
                            // "page?a=1&uToken=T", while "page" becomes "page?uToken=T".
                            val url = if (ci.redirectUrl.contains("?")) {
                                "${ci.redirectUrl}&uToken=$mUserToken"
                            } else {
                                "${ci.redirectUrl}?uToken=$mUserToken"
                            }
                            DeepWebViewActivity.start(requireContext(), ci.name, url)
                        }
                        dismiss()
                        if (mUserToken.isNotEmpty()) {
                            mainViewModel.closeCarveUp(
                                mUserToken,
                                PostJsonBodyBuilder().addParam("major", majorInfo)
                                    .toRequestBody()
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows the cached photo at once, then fetches fresh data bound to the fragment lifecycle and
     * delivered on the main thread. On success it copies the server fields into the passed user
     * object, mutating the caller's instance, and updates the header views.
     */
    private fun loadUserProfile(user: UserInfo) {
        RalroRa.displayWithSize(
            user.userPhoto,
            requireView().findViewById(R.id.iv_user_header),
            DensityUtil.dp(76f),
            DensityUtil.dp(76f)
        )
        // A null auid is sent as 0.
        major["auid"] = user.auid ?: 0L
        api.getUserInfo(
            user.token,
            PostJsonBodyBuilder().addParam("major", major).toRequestBody()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .safeSubscribe(object : ResultObserver<MyInfo>() {
                // On failure the header keeps the photo from the cached user, and no stored fields
                // change.
                override fun onFailure(e: HException) {
                    RalroRa.displayWithSize(
                        user.userPhoto,
                        requireView().findViewById(R.id.iv_user_header),
                        DensityUtil.dp(76f),
                        DensityUtil.dp(76f)
                    )
                }

                override fun onSuccess(t: MyInfo?) {
                    t?.let {
                        user.userName = it.userName
                        user.userPhoto = it.userAvatar
                        user.sex = it.sex
                        user.age = it.age
                        user.description = it.description
                        user.descriptionStatus = it.descriptionStatus
                        user.id = it.id

                        // nameStatus 0 shows the plain name; any other value appends the nickname
                        // audit text.
                        applyTitle(it.nameStatus, it.userName)
                        requireView().findViewById<TextView>(R.id.tv_user_ID).text =
                            "ID:${it.id}"

                        RalroRa.displayWithSize(
                            user.userPhoto,
                            requireView().findViewById(R.id.iv_user_header),
                            DensityUtil.dp(76f),
                            DensityUtil.dp(76f)
                        )

                        // imgStatus 0 hides both avatar audit views. Any other status shows them
                        // with AuditMessages.avatarAuditText for that status.
                        if (it.imgStatus == 0) {
                            requireView().findViewById<ImageView>(R.id.iv_header_status).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.tv_header_status).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_header_status).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_header_status).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_header_status).text =
                                AuditMessages.avatarAuditText(it.imgStatus)
                        }

                        // Persisting the merged user means later onResume and onActivityResult
                        // calls read the updated name and photo.
                        mUserInfo = Gson().toJson(user)
                    }
                }
            })
    }

    /**
     * Requests the profile, then records userId. The request is asynchronous, so userId is set
     * before its result arrives.
     */
    private fun bindUserInfo(user: UserInfo) {
        loadUserProfile(user)
        userId = user.userId
    }

    /**
     * resolveActivity returns null when no installed activity handles this URI, which gives false.
     * The result decides how imageAdDialog.showJumpDialog presents a redirect.
     */
    fun isAlipayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(requireContext().packageManager)
        return componentName != null
    }

    /**
     * Every button uses throttleFirst(1 s): of two taps 300 ms apart, only the first acts. Call
     * this only once the view exists, because every lookup uses requireView.
     */
    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.iv_edit_info).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Editing opens only with a cached user. Without one, the tap is ignored rather
                // than redirected to login.
                if (mUserInfo.isNotEmpty()) {
                    EditUserInfoActivity.start(this@MyFragment)
                }
            }

        requireView().findViewById<ImageView>(R.id.iv_setting).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { SettingActiviy.start(requireContext()) }

        requireView().findViewById<RelativeLayout>(R.id.layout_account_manage).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { SettingActiviy.start(requireContext()) }

        requireView().findViewById<RelativeLayout>(R.id.layout_service_item).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { ServiceItemActivity.start(requireContext()) }

        requireView().findViewById<RelativeLayout>(R.id.layout_my_coin).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (mUserInfo.isNotEmpty()) {
                    val uri =
                        Uri.parse("demoearnings://${requireContext().packageName}_earnings_activity")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } else {
                    LoginActivity.navigator.startLogin(requireContext())
                }
            }

        requireView().findViewById<RelativeLayout>(R.id.layout_remaining_coin).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (mUserInfo.isNotEmpty()) {
                    val uri =
                        Uri.parse("demoearnings://${requireContext().packageName}_earnings_activity")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } else {
                    LoginActivity.navigator.startLogin(requireContext())
                }
            }

        requireView().findViewById<LinearLayout>(R.id.layout_login).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { LoginActivity.navigator.startLogin(requireContext()) }
    }

    /**
     * Public so onActivityResult can reuse it. Example: title "Tom" with status 2 gives "Tom(" +
     * audit text + ")". Characters 0–3 get grey at 14sp, and from 3 to the end, brackets included,
     * red at 11sp.
     */
    @SuppressLint("SetTextI18n")
    fun applyTitle(status: Int, title: String) {
        if (status == 0) {
            requireView().findViewById<TextView>(R.id.tv_title_name).text = title
        } else {
            // Name followed by the audit state in a smaller, highlighted style
            val spannableString = SpannableString("${title}(${AuditMessages.nicknameAuditText(status)})")
            val nameColorSpan = ForegroundColorSpan(Color.parseColor("#CBCBCB"))
            val nameSizeSpan = AbsoluteSizeSpan(DensityUtil.sp(14f))
            val auditColorSpan = ForegroundColorSpan(Color.parseColor("#F53D16"))
            val auditSizeSpan = AbsoluteSizeSpan(DensityUtil.sp(11f))
            spannableString.setSpan(
                nameColorSpan, 0, title.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                nameSizeSpan, 0, title.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                auditColorSpan, title.length, spannableString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                auditSizeSpan, title.length, spannableString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            requireView().findViewById<TextView>(R.id.tv_title_name).text = spannableString
        }
    }

    /**
     * Order matters here. Bus listeners are attached first, then requests are sent, then click
     * listeners and observers are set. LiveData hands an observer its latest value when it becomes
     * active, so a response stored before observe() is still rendered.
     */
    override fun onLazyLoad() {
        // On logout, the page returns to the logged-out layout, zeroes the three counters, passes
        // an empty photo, and tells the adapter the user is logged out with no token. The cached
        // JSON is not cleared here.
        logoutDisposable = RxBus.getInstance().toObservable(LogoutUser::class.java)
            .subscribe { _: LogoutUser? ->
                requireView().findViewById<RelativeLayout>(R.id.layout_account_manage).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.iv_edit_info).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.iv_setting).visibility =
                    View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_user_ID).visibility =
                    View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_title_name).visibility =
                    View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_coin_count).text = "0"
                requireView().findViewById<TextView>(R.id.tv_remaining_amount).text = "0"
                requireView().findViewById<TextView>(R.id.tv_watch_time).text = "0"
                requireView().findViewById<LinearLayout>(R.id.layout_login).visibility =
                    View.VISIBLE
                RalroRa.displayWithSize(
                    "",
                    requireView().findViewById(R.id.iv_user_header),
                    DensityUtil.dp(76f),
                    DensityUtil.dp(76f)
                )
                serviceAdapter?.isLoggedIn = false
                serviceAdapter?.token = ""
            }

        // On login, the name is shown immediately from the event, then bindUserInfo refreshes it
        // from the server. Earnings and carve-up info are not requested on this path.
        userInfoDisposable = RxBus.getInstance().toObservable(UserInfo::class.java)
            .subscribe { user: UserInfo ->
                requireView().findViewById<TextView>(R.id.tv_title_name).text = user.userName
                bindUserInfo(user)
                requireView().findViewById<RelativeLayout>(R.id.layout_account_manage).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.iv_edit_info).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_setting).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_user_ID).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_title_name).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layout_login).visibility =
                    View.INVISIBLE
                serviceAdapter?.isLoggedIn = true
                serviceAdapter?.token = user.token
            }

        // Services are requested whether or not the user is logged in, because the adapter takes
        // the login state as a constructor argument.
        personViewModel.getService()

        // A cached user means logged in. Its token drives the earnings and carve-up requests
        // without waiting for any bus event.
        if (mUserInfo.isNotEmpty()) {
            val user = Gson().fromJson(mUserInfo, UserInfo::class.java)
            userId = user.userId
            personViewModel.getMyTaskEarnings(user.token)
            bindUserInfo(user)
            requireView().findViewById<LinearLayout>(R.id.layout_login).visibility =
                View.INVISIBLE
            personViewModel.getCarveUpInfo(user.token, PostJsonBodyBuilder().addParam("major", majorInfo).toRequestBody())
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layout_account_manage).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.iv_edit_info).visibility =
                View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.iv_setting).visibility =
                View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_user_ID).visibility =
                View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_title_name).visibility =
                View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.layout_login).visibility =
                View.VISIBLE
        }
        setupClickListeners()

        // A success with null data leaves the previous figures in place, while a failure resets
        // all three to "0".
        personViewModel.walletData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                result.value()?.data?.let {
                    requireView().findViewById<TextView>(R.id.tv_coin_count).text =
                        it.coinCount.toString()
                    requireView().findViewById<TextView>(R.id.tv_remaining_amount).text =
                        it.amount.toString()
                    requireView().findViewById<TextView>(R.id.tv_watch_time).text =
                        it.duration.toString()
                }
            }
            if (result is ApiResult.Failure) {
                result.error()
                requireView().findViewById<TextView>(R.id.tv_coin_count).text =
                    "0"
                requireView().findViewById<TextView>(R.id.tv_remaining_amount).text =
                    "0"
                requireView().findViewById<TextView>(R.id.tv_watch_time).text =
                    "0"
            }
        }

        // Each success builds a new adapter, reading the token from the cached JSON at that
        // moment, or "" when logged out. Later login state changes reach it through the bus
        // handlers.
        personViewModel.serviceData.observe(viewLifecycleOwner) { response ->
            if (response is ApiResult.Success) {
                response.value()?.data?.let {
                    val token = if (mUserInfo.isNotEmpty()) {
                        val user = Gson().fromJson(mUserInfo, UserInfo::class.java)
                        user.token
                    } else {
                        ""
                    }
                    serviceAdapter = PersonServiceAdapter(
                        requireContext(), it,
                        mUserInfo.isNotEmpty(),
                        token
                    )
                    // Redirects chosen in the grid go through imageAdDialog, together with the
                    // install check for the fixed URI.
                    serviceAdapter?.listener = object: PersonServiceAdapter.ServiceRedirectListener {
                        override fun onRedirect(uri: Uri) {
                            imageAdDialog.showJumpDialog(isAlipayInstalled(), uri)
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_person_service)
                        .adapter = serviceAdapter
                }
            }
        }

        // Only showStatus 1 stores the info and loads the cover image. Other values leave
        // carveUpInfo unchanged.
        personViewModel.carveUpInfo.observe(viewLifecycleOwner) { response ->
            if (response is ApiResult.Success) {
                response.value()?.let { model ->
                    model.data?.let { carve ->
                        if (carve.showStatus == 1) {
                            carveUpInfo = carve
                            carveupDialog.loadCover(carve.imgUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the sign-in ad order once per activity creation, independent of lazy loading and
     * login.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        otherViewModel.getSignInImageAdSort(
            PostJsonBodyBuilder().addParam("major", majorSignImageAD).toRequestBody()
        )
        otherViewModel.signInImageAdList.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                val response = result.value()
                response.data?.let {
                    // A non-empty list replaces sortSignAd with the advertiser codes in response
                    // order, then reloads the dialog's current position. An empty or null list
                    // keeps the previous order.
                    if (it.isNotEmpty()) {
                        imageAdDialog.sortSignAd.clear()
                        it.forEach { ad ->
                            imageAdDialog.sortSignAd.add(ad.advertiserCode)
                        }
                        imageAdDialog.loadAdAt(imageAdDialog.position)
                    }
                }
            }
        }
    }

    /**
     * Handles results for request code 1001. Result 1000 marks both name and avatar as under
     * audit, 1001 the name only, and 1002 the avatar only. Status 2 is passed to applyTitle to
     * show the audit suffix.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == 1000) {
                // Reads the name from mUserInfo, which the edit button only allows to be opened
                // while non-empty.
                applyTitle(2, Gson().fromJson(mUserInfo, UserInfo::class.java).userName)
                requireView().findViewById<ImageView>(R.id.iv_header_status).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_header_status).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_header_status).text =
                    "头像审核中"
            } else if (resultCode == 1001) {
                applyTitle(2, Gson().fromJson(mUserInfo, UserInfo::class.java).userName)
            } else if (resultCode == 1002) {
                requireView().findViewById<ImageView>(R.id.iv_header_status).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_header_status).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_header_status).text =
                    "头像审核中"
            }
        }
    }

    /**
     * Inflated without attaching to the container; the fragment manager adds the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(com.cylara.video.R.layout.fragment_my, container, false)
    }

    /**
     * Both fields stay null if onLazyLoad never ran, and then nothing is disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        userInfoDisposable?.let {
            RxBus.getInstance().disposeIfActive(it)
        }
        logoutDisposable?.let {
            RxBus.getInstance().disposeIfActive(it)
        }
    }

    /**
     * Runs before super.onResume and only when isLoaded is set and a cached user exists. This
     * refreshes the profile and earnings on every return to the page.
     */
    override fun onResume() {
        if (isLoaded && mUserInfo.isNotEmpty()) {
            val user = Gson().fromJson(mUserInfo, UserInfo::class.java)
            loadUserProfile(user)
            personViewModel.getMyTaskEarnings(user.token)
        }
        super.onResume()
    }

    /**
     * Only static view setup happens here. Data loading waits for onLazyLoad.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spannableString = SpannableString("今日观看(分钟)")
        val absoluteSizeSpan = AbsoluteSizeSpan(DensityUtil.sp( 8f))
        // The label is 8 characters long, so the range 4–8 shrinks only its bracketed suffix to
        // 8sp.
        spannableString.setSpan(absoluteSizeSpan, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_watch_title).text = spannableString
        // The service grid uses 4 columns. Its adapter is attached later by the serviceData
        // observer.
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        requireView().findViewById<RecyclerView>(R.id.rv_person_service).layoutManager = gridLayoutManager
    }
}
