package com.bytedance.novel.proguard;

import android.util.Log;

/** Stand-in for the novel reader SDK's logger (obfuscated names): a_4.a logs an error, a_4.b a step. */
public class cj {
    public static class a_4 {
        public static void a(String tag, String message) {
            Log.e(tag, message);
        }

        public static void b(String tag, String message) {
            Log.i(tag, message);
        }
    }
}
