/*
 * Queries MediaStore's external image table sorted by DATE_ADDED and builds one Item per row. Each
 * Item holds the image's content URI, a 0 in the second position, and the stored width and height.
 */
package lib.media.picker.selector.internal.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pridador.video.selector.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备上的图片（MediaStore），新的在前
 */
public class AlbumMediaCollection {

    public List<Item> load(ContentResolver resolver) {
        List<Item> items = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        // try-with-resources closes the cursor. If the query returns null, the loop never runs and
        // an empty list is returned.
        try (Cursor cursor = resolver.query(images, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by position, so they must stay in the order of the columns
                // array: 0 id, 1 width, 2 height.
                items.add(new Item(ContentUris.withAppendedId(images, cursor.getLong(0)), 0, cursor.getInt(1), cursor.getInt(2)));
            }
        }
        return items;
    }
}
