package lib.media.picker.selector.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 选择器的图片加载（Glide）
 */
public class ImageEngine {

    /** A square thumbnail of resize pixels, cropped to fill, with the placeholder until it loads. */
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri).placeholder(placeholder).override(resize, resize).centerCrop().into(imageView);
    }
}
