/*
 * Shows one media item as a single image. newInstance stores the item's Uri in the fragment
 * arguments, and onCreateView builds an ImageView and has Glide load that Uri into it.
 */
package com.pridador.video.selector.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.pridador.video.selector.internal.entity.Item;

/**
 * 预览一个媒体文件的整图
 */
public class PreviewItemFragment extends Fragment {

    public static Fragment newInstance(Item item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle args = new Bundle();
        // Only the Uri goes into the arguments Bundle, which the system keeps when it recreates
        // the fragment. Duration and size are dropped.
        args.putParcelable("uri", item.uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // requireArguments throws if the fragment was built without arguments. Glide.with(this)
        // ties the load to this fragment's lifecycle.
        Glide.with(this).load((android.net.Uri) requireArguments().getParcelable("uri")).into(view);
        return view;
    }
}
