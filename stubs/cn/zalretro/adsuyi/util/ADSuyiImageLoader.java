package cn.zalretro.adsuyi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ADSuyi aggregator's image loader: fetches a picture off the main thread, puts it
 * in the view and reports success or error on the main thread.
 */
public class ADSuyiImageLoader {
    private static final ExecutorService pool = Executors.newFixedThreadPool(2);
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void load(ImageView view, String url, ADSuyiImageLoaderCallback callback) {
        if (url == null || url.isEmpty()) {
            if (callback != null) main.post(callback::onError);
            return;
        }
        pool.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(3000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception ignored) {
            }
            Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) view.setImageBitmap(loaded);
                if (callback != null) {
                    if (loaded != null) callback.onSuccess();
                    else callback.onError();
                }
            });
        });
    }
}
