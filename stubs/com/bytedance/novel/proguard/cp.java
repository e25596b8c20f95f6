package com.bytedance.novel.proguard;

import android.app.Activity;
import android.content.Context;
import e.d.a.a.b_2;

/** Stand-in for the novel reader SDK's host accessor (obfuscated name): the reader's activity while it is open. */
public class cp {
    private final Activity activity;

    private cp(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public static cp b(b_2 client) {
        Context context = client.t();
        return context instanceof Activity && !((Activity) context).isFinishing() ? new cp((Activity) context) : null;
    }
}
