package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Kuaishou SDK's content page: its Fragment pages through placeholder videos,
 * loaded a few at a time (reporting each load), and takes the app's own items (ads) in between.
 * An added item is made when its page is built (instantiateItem, then onPageCreate) and told when
 * it comes on screen (onPageResume). Videos report enter/leave and play start/pause/resume.
 */
public class KsContentPage {

    public static class ContentItem {
        public String id;
        public int position;
        /** 1 for a video, 2 for an item the app added. */
        public int materialType;
    }

    public abstract static class SubShowItem {
        public abstract View instantiateItem();

        public int getItemViewType() {
            return 0;
        }

        public void onPageCreate() {
        }

        public void onPageResume() {
        }
    }

    /**
     * This stub never calls onVideoPlayCompleted or onVideoPlayError, which the Kuaishou SDK calls
     * when a video ends or fails.
     */
    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int type);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadError(KsContentPage page, String msg);
    }

    static final int BATCH = 4;
    private static final int[] COLORS = {0xFF37474F, 0xFF4E342E, 0xFF283593, 0xFF1B5E20};

    private final PageFragment fragment = new PageFragment();
    private final List<Object> entries = new ArrayList<>();
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private final String pushedUrl;
    private VideoListener videoListener;
    private PageListener pageListener;
    private boolean addSubEnable = true;
    private int videos;

    KsContentPage(String pushedUrl) {
        this.pushedUrl = pushedUrl;
        fragment.page = this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setAddSubEnable(boolean enable) {
        addSubEnable = enable;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    /** Room for the app's items in each loaded batch. */
    public int getSubCountInPage() {
        return addSubEnable ? 1 : 0;
    }

    /** The items go in right after the page on screen. */
    public void addSubItem(List<? extends SubShowItem> items) {
        int at = Math.min(fragment.current() + 1, entries.size());
        entries.addAll(at, items);
        fragment.changed();
    }

    /**
     * This stub fetches nothing and never calls onLoadError, while the Kuaishou SDK reports failed
     * content loads through it.
     */
    private void loadBatch() {
        for (OnPageLoadListener listener : loadListeners) {
            listener.onLoadStart(this, 0);
        }
        for (int i = 0; i < BATCH; i++) {
            ContentItem item = new ContentItem();
            item.position = videos;
            item.id = videos == 0 && pushedUrl != null ? pushedUrl : "video-" + videos;
            item.materialType = 1;
            entries.add(item);
            videos++;
        }
        fragment.changed();
        for (OnPageLoadListener listener : loadListeners) {
            listener.onLoadFinish(this, BATCH);
        }
    }

    private void enter(Object entry) {
        if (entry instanceof SubShowItem) {
            ((SubShowItem) entry).onPageResume();
            return;
        }
        ContentItem item = (ContentItem) entry;
        if (pageListener != null) {
            pageListener.onPageEnter(item);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item);
        }
    }

    private void leave(Object entry) {
        if (entry instanceof ContentItem && pageListener != null) {
            pageListener.onPageLeave((ContentItem) entry);
        }
    }

    public static class PageFragment extends Fragment {
        KsContentPage page;
        private ViewPager pager;
        private final Map<Object, View> views = new HashMap<>();
        private int shown = -1;
        private boolean paused;

        int current() {
            return pager == null ? shown : pager.getCurrentItem();
        }

        void changed() {
            if (pager != null && pager.getAdapter() != null) {
                pager.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (page == null) {
                // Restored by the fragment manager without its page: shows nothing until the app's new page replaces it.
                return new View(inflater.getContext());
            }
            pager = new ViewPager(inflater.getContext());
            pager.setId(View.generateViewId());
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return page.entries.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return views.get(object) == view;
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    int index = page.entries.indexOf(object);
                    return index < 0 ? POSITION_NONE : index;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                    Object entry = page.entries.get(position);
                    View view;
                    if (entry instanceof SubShowItem) {
                        view = ((SubShowItem) entry).instantiateItem();
                    } else {
                        ContentItem item = (ContentItem) entry;
                        // This stub shows each video as a coloured box with a label, while the
                        // Kuaishou SDK plays the video itself on this page.
                        view = KsAdSDK.placeholder(parent.getContext(), "快手视频 " + (item.position + 1), COLORS[item.position % COLORS.length]);
                    }
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    parent.addView(view);
                    views.put(entry, view);
                    if (entry instanceof SubShowItem) {
                        ((SubShowItem) entry).onPageCreate();
                    }
                    return entry;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                    parent.removeView(views.remove(object));
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    show(position);
                }
            });
            return pager;
        }

        private void show(int position) {
            if (shown >= 0 && shown < page.entries.size() && shown != position) {
                page.leave(page.entries.get(shown));
            }
            shown = position;
            page.enter(page.entries.get(position));
            if (position == page.entries.size() - 1) {
                new Handler(Looper.getMainLooper()).post(page::loadBatch);
            }
        }

        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (page == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (page.entries.isEmpty() || page.videos == 0) {
                    page.loadBatch();
                }
                if (shown < 0) {
                    show(pager.getCurrentItem());
                }
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null && paused && shown >= 0 && page.entries.get(shown) instanceof ContentItem) {
                ContentItem item = (ContentItem) page.entries.get(shown);
                if (page.pageListener != null) {
                    page.pageListener.onPageResume(item);
                }
                if (page.videoListener != null) {
                    page.videoListener.onVideoPlayResume(item);
                }
            }
            paused = false;
        }

        @Override
        public void onPause() {
            super.onPause();
            paused = true;
            if (page != null && shown >= 0 && page.entries.get(shown) instanceof ContentItem) {
                ContentItem item = (ContentItem) page.entries.get(shown);
                if (page.pageListener != null) {
                    page.pageListener.onPagePause(item);
                }
                if (page.videoListener != null) {
                    page.videoListener.onVideoPlayPaused(item);
                }
            }
        }
    }
}
