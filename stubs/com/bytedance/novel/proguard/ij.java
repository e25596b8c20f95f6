package com.bytedance.novel.proguard;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the novel reader SDK's toast helper (obfuscated names). */
public class ij {
    public static final ij a = new ij();

    public void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
