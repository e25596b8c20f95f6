package com.bytedance.novel.ad;

/** Stand-in for the novel reader SDK's page ad of a chapter line (the line's own ad is NovelExcitingAd). */
public class NovelPageAd {
}
