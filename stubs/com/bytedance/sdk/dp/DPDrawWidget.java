/*
 * Pages through five colored text pages instead of the content SDK's short videos; it reports
 * play, pause, continue and page changes, but never request failures, video over or completion.
 */
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.HashMap;
import java.util.Map;

/** The content SDK stand-in's draw widget: a pager of placeholder videos. */
class DPDrawWidget implements IDPWidget {
    private final DrawFragment fragment = new DrawFragment();

    DPDrawWidget(DPWidgetDrawParams params) {
        fragment.listener = params != null && params.listener != null ? params.listener : new IDPDrawListener() { };
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    public static class DrawFragment extends Fragment {
        static final int VIDEOS = 5;
        private static final int[] COLORS = {0xFF37474F, 0xFF4E342E, 0xFF283593, 0xFF1B5E20, 0xFF6A1B9A};
        IDPDrawListener listener;
        private ViewPager pager;
        private boolean started;

        /**
         * The map comes from the position alone, so group_id runs 1000 to 1004 for pages 0 to 4,
         * where the SDK reports the playing video's own data.
         */
        private Map<String, Object> video(int position) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", 1000L + position);
            map.put("title", "短视频 " + (position + 1));
            return map;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (listener == null) {
                // Restored by the fragment manager without its widget: shows nothing until the app's new widget replaces it.
                return new View(inflater.getContext());
            }
            pager = new ViewPager(inflater.getContext());
            pager.setId(View.generateViewId());
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return VIDEOS;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                    TextView page = new TextView(parent.getContext());
                    page.setText("短视频 " + (position + 1));
                    page.setGravity(Gravity.CENTER);
                    page.setTextColor(Color.WHITE);
                    page.setBackgroundColor(COLORS[position % COLORS.length]);
                    parent.addView(page);
                    return page;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                    parent.removeView((View) object);
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    listener.onDPPageChange(position, video(position));
                    listener.onDPVideoPlay(video(position));
                }
            });
            return pager;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (pager == null) {
                return;
            }
            int current = pager.getCurrentItem();
            if (started) {
                listener.onDPVideoContinue(video(current));
            } else {
                started = true;
                listener.onDPVideoPlay(video(current));
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (pager != null) {
                listener.onDPVideoPause(video(pager.getCurrentItem()));
            }
        }
    }
}
