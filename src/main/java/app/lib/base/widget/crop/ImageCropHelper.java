/*
 * Builder that fills a single Intent with the source Uri as data, the destination in
 * MediaStore.EXTRA_OUTPUT and the free-style flag. start then opens CropImageActivity for a result
 * under REQUEST_CROP. The static getters read the result intent that activity sends back.
 */
package app.lib.base.widget.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片裁剪：打开裁剪页，结果在 onActivityResult（请求码 6709）中返回。成功为 RESULT_OK，
 * 裁剪后的图片写入目标 Uri；失败为 404，带回错误。
 */
public class ImageCropHelper {
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    static final String EXTRA_FREE_STYLE = "free_style";
    static final String EXTRA_ERROR = "error";

    /**
     * Each helper has one intent and every setter writes into it, so starting the same helper
     * twice sends the same settings both times.
     */
    private final Intent intent = new Intent();

    private ImageCropHelper(Uri source, Uri destination) {
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static ImageCropHelper of(Uri source, Uri destination) {
        return new ImageCropHelper(source, destination);
    }

    /** Free style keeps the picture's own shape; otherwise the crop is the largest centred square. */
    public ImageCropHelper setFreeStyle(boolean freeStyle) {
        intent.putExtra(EXTRA_FREE_STYLE, freeStyle);
        return this;
    }

    public ImageCropHelper build() {
        // Returns the same instance; the intent is already complete, so start works whether or not
        // build was called.
        return this;
    }

    public void start(Activity activity) {
        // setClass targets CropImageActivity in the caller's own package, turning the intent into
        // an explicit one.
        activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), REQUEST_CROP);
    }

    public static Uri getOutputUri(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        // Meant for a RESULT_ERROR intent; on RESULT_OK the extra is absent and the call returns
        // null.
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
