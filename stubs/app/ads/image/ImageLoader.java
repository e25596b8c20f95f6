package app.ads.image;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the Lumiad ad SDK core's image loading callback, which its host supplies at init. */
public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView);
}
