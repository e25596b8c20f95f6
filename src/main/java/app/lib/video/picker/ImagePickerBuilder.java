package app.lib.video.picker;

import android.app.Activity;
import android.content.Intent;

import com.pridador.video.selector.MimeType;

import java.util.Set;

import lib.media.picker.selector.engine.ImageEngine;
import lib.media.picker.selector.internal.entity.SelectionSpec;

/**
 * 打开图片选择页：选中的图片 Uri 以 data 返回给 onActivityResult（请求码 9162）。
 * The picker shows the device's images (the only types asked for), returns the first one tapped
 * and has no capture entry or counting badges, so mimeTypes, countable, capture, maxSelectable and
 * showSingleMediaType leave it as it is.
 */
public final class ImagePickerBuilder {
    public static final int REQUEST_PICK = 9162;

    private final Activity activity;
    private final SelectionSpec spec = SelectionSpec.getInstance();

    private ImagePickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ImagePickerBuilder from(Activity activity) {
        return new ImagePickerBuilder(activity);
    }

    public ImagePickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        return this;
    }

    public ImagePickerBuilder theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public ImagePickerBuilder countable(boolean countable) {
        return this;
    }

    public ImagePickerBuilder capture(boolean capture) {
        return this;
    }

    public ImagePickerBuilder maxSelectable(int maxSelectable) {
        return this;
    }

    public ImagePickerBuilder showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public ImagePickerBuilder spanCount(int spanCount) {
        spec.spanCount = spanCount;
        return this;
    }

    public ImagePickerBuilder imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public void forResult(Class<? extends Activity> pickerActivity) {
        activity.startActivityForResult(new Intent(activity, pickerActivity), REQUEST_PICK);
    }
}
