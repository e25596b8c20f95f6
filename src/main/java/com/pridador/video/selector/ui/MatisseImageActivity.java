/*
 * Shows a grid of images loaded from the ContentResolver and returns the tapped one to the caller.
 * The theme and column count come from the SelectionSpec singleton, and AlbumMediaCollection
 * supplies the items. The adapter's click listener sets RESULT_OK with the item's Uri as the
 * Intent data and then finishes.
 */
package com.pridador.video.selector.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.video.R;
import com.pridador.delegatelib.BaseActivity;
import com.pridador.video.selector.internal.ui.adapter.AlbumMediaImageAdapter;

import lib.media.picker.selector.internal.entity.SelectionSpec;
import lib.media.picker.selector.internal.model.AlbumMediaCollection;

/**
 * 图片选择页：设备上的图片网格，点一张即以 data 返回其 Uri
 */
public class MatisseImageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelectionSpec spec = SelectionSpec.getInstance();
        // A themeId of 0 keeps the current theme. setTheme must run before super.onCreate and
        // setContentView for the theme to reach the inflated views.
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matisse_image);
        RecyclerView list = findViewById(R.id.rv_media);
        list.setLayoutManager(new GridLayoutManager(this, spec.spanCount));
        AlbumMediaCollection collection = new AlbumMediaCollection();
        AlbumMediaImageAdapter adapter = new AlbumMediaImageAdapter(this, collection, list);
        adapter.setClickListener((album, item, position) -> {
            setResult(RESULT_OK, new Intent().setData(item.uri));
            finish();
        });
        list.setAdapter(adapter);
        // Items load synchronously in onCreate, after the adapter and its click listener are
        // attached.
        adapter.appendItems(collection.load(getContentResolver()));
    }
}
