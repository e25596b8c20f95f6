/*
 * Screen that decodes the image at the intent's data Uri and shows it either whole or cut to its
 * centred square. On confirm it writes that image as PNG to the Uri in the MediaStore.EXTRA_OUTPUT
 * extra. Its inputs come from the intent that ImageCropHelper builds. A read or write failure ends
 * the screen through fail, which returns the error result code together with the exception.
 */
package app.lib.base.widget.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cylara.video.R;
import com.pridador.delegatelib.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪页：显示裁剪后的图片，"完成"写入目标 Uri 并返回，"取消"放弃
 */
public class CropImageActivity extends BaseActivity {
    /**
     * Set in onCreate before the buttons get their listeners, so save only runs once it holds a
     * bitmap.
     */
    private Bitmap cropped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // try-with-resources closes the input stream whether decoding succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap source = BitmapFactory.decodeStream(in);
            // decodeStream returns null instead of throwing for data it cannot decode, so that
            // case is turned into an IOException to reach fail.
            if (source == null) {
                throw new IOException("无法读取图片");
            }
            // Free style keeps the whole decoded bitmap; the default keeps only the centred
            // square.
            cropped = getIntent().getBooleanExtra(ImageCropHelper.EXTRA_FREE_STYLE, false) ? source : centreSquare(source);
        } catch (IOException | RuntimeException e) {
            fail(e);
            // fail has already finished the activity, so onCreate stops here without filling the
            // view or wiring the buttons.
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(cropped);
        findViewById(R.id.tv_crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_crop_done).setOnClickListener(v -> save());
    }

    /**
     * Largest centred square: for 1080x1920 the side is 1080 and the offsets are 0 and
     * (1920-1080)/2 = 420, so rows 420 to 1499 are kept.
     */
    private static Bitmap centreSquare(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
    }

    private void save() {
        Uri destination = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            // PNG is lossless, so the quality value 100 is ignored; the bytes written are PNG
            // whatever the destination's name suggests.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        // The destination Uri is echoed in the result so that ImageCropHelper.getOutputUri can
        // read it back.
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination));
        finish();
    }

    /**
     * Returns RESULT_ERROR with the exception as a Serializable extra, which
     * ImageCropHelper.getError reads back, and then closes the screen.
     */
    private void fail(Exception e) {
        setResult(ImageCropHelper.RESULT_ERROR, new Intent().putExtra(ImageCropHelper.EXTRA_ERROR, e));
        finish();
    }
}
