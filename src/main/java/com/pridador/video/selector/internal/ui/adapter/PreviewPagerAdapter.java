/*
 * Pages through preview items, building one PreviewItemFragment per position from the items list
 * and reporting the primary page to an optional OnPageSelectedListener.
 */
package com.pridador.video.selector.internal.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pridador.video.selector.internal.entity.Item;
import com.pridador.video.selector.internal.ui.PreviewItemFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Item> items = new ArrayList<>();
    public OnPageSelectedListener pageListener;

    public PreviewPagerAdapter(FragmentManager fm, OnPageSelectedListener listener) {
        super(fm);
        pageListener = listener;
    }

    public void addItems(List<Item> list) {
        // Only appends; the caller must call notifyDataSetChanged so the pager sees the new count.
        items.addAll(list);
    }

    public Item getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Item item = items.get(position);
        // Each call builds a new fragment. FragmentPagerAdapter keeps the fragments it creates and
        // calls this only when none exists for that position.
        return PreviewItemFragment.newInstance(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls this on each layout pass, so the listener can get the same position more
        // than once.
        super.setPrimaryItem(container, position, object);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
