package com.bytedance.novel.proguard;

import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.ad.NovelPageAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import e.d.a.a.b_2;

/**
 * Stand-in for the novel reader SDK's chapter ad line (obfuscated names): a line the reader lays at
 * the end of a chapter page. It keeps the outcome of the line's video (reward verified, error code
 * and message) and hands it to the reader when the video closes.
 */
public abstract class ej {
    private static final String TAG = "NovelSdk.ad.ChapterAdLine";
    private final b_2 client;
    private final NovelExcitingAd excitingAd;
    private final NovelChapterDetailInfo chapter;
    private final int index;
    private boolean rewardVerify;
    private int errorCode;
    private String errorMsg = "";

    public ej(b_2 client, NovelPageAd pageAd, NovelExcitingAd excitingAd, NovelChapterDetailInfo chapter, int index) {
        this.client = client;
        this.excitingAd = excitingAd;
        this.chapter = chapter;
        this.index = index;
    }

    /** Whether the line shows in its chapter. */
    public abstract boolean y();

    /** The line was tapped. */
    public abstract void z();

    /** The line was laid into chapter chapterId's page at index. */
    public abstract void a(String chapterId, int index);

    /** The line at index left the page. */
    public abstract void b(int index);

    public b_2 e() {
        return client;
    }

    public NovelChapterDetailInfo d() {
        return chapter;
    }

    public int b() {
        return index;
    }

    public NovelExcitingAd A() {
        return excitingAd;
    }

    /** Tapped: the video is asked for. */
    public void n() {
        cj.a_4.b(TAG, "line " + index + " tapped");
    }

    /** The video's show was started. */
    public void v() {
        cj.a_4.b(TAG, "line " + index + " video started");
    }

    /** The video shows. */
    public void t() {
        cj.a_4.b(TAG, "line " + index + " video shown");
    }

    public void a(boolean rewardVerify) {
        this.rewardVerify = rewardVerify;
    }

    public void a(int code) {
        errorCode = code;
    }

    public void a(String msg) {
        errorMsg = msg;
    }

    public void a(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }

    public boolean j() {
        return rewardVerify;
    }

    public int l() {
        return errorCode;
    }

    public String m() {
        return errorMsg;
    }

    /** The video closed with this outcome, which goes to the reader. */
    public void a(boolean rewardVerify, int code, String msg) {
        client.onLineClosed(this, rewardVerify, code, msg);
    }
}
