package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.xuexiang.xupdate.entity.UpdateEntity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Replacement for the XUpdate library's update manager: update shows the prompt for the entity
 * (its version and content; a forced update can't be put off or cancelled), and "立即升级"
 * downloads the package from the entity's link into the app's cache, reporting the progress to
 * the {@link XUpdate.DownloadListener}, then hands it to the system's installer through the app's
 * FileProvider.
 */
public class UpdateManager {

    /** Builds an update manager for one screen. */
    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        /** A builder option the app sets under this name; nothing here depends on it. */
        public Builder b(boolean option) {
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(context);
        }
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    UpdateManager(Context context) {
        this.context = context;
    }

    public void update(UpdateEntity entity) {
        if (!entity.isHasUpdate()) {
            return;
        }
        AlertDialog.Builder prompt = new AlertDialog.Builder(context)
                .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("立即升级", (dialog, which) -> download(entity));
        if (!entity.isForce()) {
            prompt.setNegativeButton("以后再说", null);
        }
        prompt.show();
    }

    private void download(UpdateEntity entity) {
        XUpdate.DownloadListener listener = XUpdate.get().getDownloadListener();
        if (listener != null) {
            listener.onStart(entity);
        }
        String url = entity.getDownloadUrl();
        File file = new File(new File(context.getCacheDir(), "xupdate"), url.substring(url.lastIndexOf('/') + 1));
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                long total = connection.getContentLengthLong();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent && listener != null) {
                            lastPercent = percent;
                            main.post(() -> listener.onProgress(percent));
                        }
                    }
                }
                main.post(() -> install(file));
            } catch (IOException e) {
                main.post(() -> Toast.makeText(context, "更新包下载失败", Toast.LENGTH_SHORT).show());
            }
        }, "xupdate-download").start();
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
