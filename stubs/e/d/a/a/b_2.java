package e.d.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.ad.NovelPageAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.pangolin.commercialize.oppo.page.ExcitingVideoChapterAdLine;
import com.bytedance.novel.proguard.ej;
import com.bytedance.novel.proguard.eu;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the novel reader SDK's reader client (obfuscated name): it lays a book's chapters
 * into the reader activity's page, each ending in its exciting-video line
 * (ExcitingVideoChapterAdLine) while that line shows, looks up the reader's services, and lays the
 * page again when a line's video closes.
 */
public class b_2 {
    private static final String TAG = "NovelSdk.reader";
    private final Activity activity;
    private final NovelExcitingAd excitingAd;
    private final eu excitingVideo;
    private final List<NovelChapterDetailInfo> chapters;
    private final List<ej> lines = new ArrayList<>();
    private final LinearLayout page;

    public b_2(Activity activity, NovelExcitingAd excitingAd, List<NovelChapterDetailInfo> chapters) {
        this.activity = activity;
        this.excitingAd = excitingAd;
        this.chapters = chapters;
        excitingVideo = new eu(activity, excitingAd);
        page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(page);
        activity.setContentView(scroll);
        layOut();
    }

    /** The reader's service of that type. */
    public <T> T a(Class<T> service) {
        if (service != eu.class) {
            throw new IllegalArgumentException("no service " + service.getName());
        }
        return service.cast(excitingVideo);
    }

    public Context t() {
        return activity;
    }

    /** A line's video closed with this outcome: the page is laid again (without lines while ad-free). */
    public void onLineClosed(ej line, boolean rewardVerify, int code, String msg) {
        Log.i(TAG, "chapter " + line.d().getItemId() + " video closed, reward " + rewardVerify + ", code " + code + " " + msg);
        layOut();
    }

    private void layOut() {
        for (ej line : lines) {
            line.b(line.b());
        }
        lines.clear();
        page.removeAllViews();
        for (int i = 0; i < chapters.size(); i++) {
            NovelChapterDetailInfo chapter = chapters.get(i);
            page.addView(text(chapter.getTitle()));
            page.addView(text(chapter.getContent()));
            ej line = new ExcitingVideoChapterAdLine(this, new NovelPageAd(), excitingAd, chapter, i);
            if (line.y()) {
                TextView view = text("看视频，免" + excitingAd.getFreeDuration() + "分钟广告畅读");
                view.setOnClickListener(v -> line.z());
                page.addView(view);
                lines.add(line);
                line.a(chapter.getItemId(), i);
            }
        }
    }

    private TextView text(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }
}
