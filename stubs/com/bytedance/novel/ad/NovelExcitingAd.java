package com.bytedance.novel.ad;

/** Stand-in for the novel reader SDK's exciting-video ad settings: its reward-video slot and the ad-free minutes it grants. */
public class NovelExcitingAd {
    private final String codeId;
    private final int freeDuration;

    public NovelExcitingAd(String codeId, int freeDuration) {
        this.codeId = codeId;
        this.freeDuration = freeDuration;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getFreeDuration() {
        return freeDuration;
    }
}
