/*
 * Controls a chapter ad line that plays a rewarded video. The readiness check, the show call and
 * the chapter/index updates all go through the object that e().a(eu::class.java) returns. z()
 * resolves an activity and calls n(). It then asks that object to show the video with a listener
 * and calls v(). The listener's callbacks later report close, show, error and reward-verify events
 * back into this line's own methods.
 */
package com.bytedance.novel.pangolin.commercialize.oppo.page

import com.bykv.vk.openvk.TTRdVideoObject
import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.proguard.cj
import com.bytedance.novel.proguard.cp
import com.bytedance.novel.proguard.ej
import com.bytedance.novel.proguard.eu
import com.bytedance.novel.proguard.ij

import e.d.a.a.b_2

class ExcitingVideoChapterAdLine(
    client: b_2,
    pageAd: NovelPageAd,
    ad: NovelExcitingAd?,
    chapterDetailInfo: NovelChapterDetailInfo,
    index: Int
) : ej(client, pageAd, ad, chapterDetailInfo, index) {


    // Whether the exciting video ad is ready for the current chapter
    override fun y(): Boolean {
        return e().a(eu::class.java).c(d().itemId, b())
    }

    // Shows the exciting video ad on the reader's activity
    override fun z() {
        // If no activity can be resolved, the method logs and returns before n(), so neither the
        // show request nor v() runs.
        val activity = cp.b(e())?.activity
        if (activity == null) {
            cj.a_4.a(TAG, "click exciting video error:activity is null")
            return
        }

        // n() runs before the show request and v() runs right after it, while the listener
        // callbacks may arrive later.
        n()
        e().a(eu::class.java).a(
            activity,
            object : TTRdVideoObject.RdVrInteractionListener {
                override fun onClose() {
                    cj.a_4.b(TAG, "onAdClose")
                    // On close, j(), l() and m() are passed to a(...) first, and only then is the
                    // toast chosen.
                    a(j(), l(), m())

                    // When q() is true, the toast says ad-free reading is on for A()?.freeDuration
                    // minutes. Otherwise it says the video was not finished and going ad-free
                    // failed.
                    if (e().a(eu::class.java).q()) {
                        ij.a.a(
                            e().t(), "已开启${A()?.freeDuration}分钟无广告畅读"
                        )
                    } else {
                        ij.a.a(e().t(), "未看完视频，免广告失败")
                    }
                }

                override fun onVideoBarClick() {
                    cj.a_4.b(TAG, "onAdVideoBarClick")
                }

                override fun onShow() {
                    cj.a_4.b(TAG, "onAdShow")
                    t()
                }

                override fun onVideoError() {
                    cj.a_4.b(TAG, "onVideoError")
                    // A playback error is passed on as the fixed pair -2 and "video error".
                    a(-2, "video error")
                }

                override fun onRdVerify(
                    rewardVerify: Boolean, rewardAmount: Int, rewardName: String?
                ) {
                    cj.a_4.b(TAG, "onRewardVerify3 $rewardVerify")
                    a(rewardVerify)
                }

                // This five-argument callback first passes on the verify flag, like the
                // three-argument one. It then also hands the error code and message to the a(Int)
                // and a(String) overloads.
                override fun onRdVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?,
                    code: Int,
                    msg: String
                ) {
                    cj.a_4.b(TAG, "onRewardVerify5 $rewardVerify,error=$code,msg=$msg")
                    a(rewardVerify)

                    a(code)
                    a(msg)
                }

                override fun onVideoComplete() {
                    cj.a_4.b(TAG, "onVideoComplete")
                }

                override fun onSkippedVideo() {
                    cj.a_4.b(TAG, "onSkippedVideo")
                }
            }
        )
        v()
    }

    /**
     * Passes the chapter id and index straight to the d(String, Int) overload on the same object.
     */
    override fun a(chapterId: String, index: Int) {
        e().a(eu::class.java).d(chapterId, index)
    }

    /**
     * Passes only the index to the one-argument d overload.
     */
    override fun b(index: Int) {
        e().a(eu::class.java).d(index)
    }

    companion object {
        private const val TAG = "NovelSdk.ad.BaseChapterAdLine"
    }
}
