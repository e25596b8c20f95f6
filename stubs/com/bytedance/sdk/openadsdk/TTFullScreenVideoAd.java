package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

/** Stand-in for the Pangle ad SDK's full-screen video: a full-screen placeholder, closed by a tap. */
public class TTFullScreenVideoAd {
    private final String codeId;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(TTAdNative.placeholder(activity, "全屏视频广告 " + codeId));
        dialog.findViewById(android.R.id.content).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
