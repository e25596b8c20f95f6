package com.bytedance.novel.pangolin;

import android.app.Activity;
import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import e.c.g.k.a;
import e.d.a.a.b_2;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the novel reader SDK's entry (a whole reader with its own content servers, not
 * served here): it carries the reader's settings to its init, and opens the reader on an activity
 * with a few placeholder chapters, each ending in the exciting-video line that grants 30 minutes
 * of ad-free reading.
 */
public class PangolinDocker {
    final a config;

    public PangolinDocker(a config) {
        this.config = config;
    }

    public String describe() {
        return config.describe();
    }

    public void openReader(Activity activity) {
        List<NovelChapterDetailInfo> chapters = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            chapters.add(new NovelChapterDetailInfo("chapter_" + i, "第" + i + "章", "第" + i + "章的正文……"));
        }
        new b_2(activity, new NovelExcitingAd("novel_exciting_video", 30), chapters);
    }
}
