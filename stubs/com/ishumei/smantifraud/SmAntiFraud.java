package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import com.ishumei.report.ReportParams;
import com.ishumei.sensor.SensorCollector;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the Shumei anti-fraud SDK (not served here): create() gives this install one device
 * id, kept in its own preferences file, so it is the same on every later start (before create it
 * is empty); it starts the SDK's SensorCollector and fills a ReportParams with this device's facts
 * (which key holds which fact is this stand-in's choice). Nothing is sent.
 */
public class SmAntiFraud {

    public enum EncryptVer { V2, V3 }

    public static class SmOption {
        public String organization;
        public String appId;
        public String publicKey;
        public EncryptVer encryptVer;
    }

    private static String deviceId = "";
    private static ReportParams report;

    public static void create(Context context, SmOption option) {
        SharedPreferences prefs = context.getSharedPreferences("smantifraud", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = "BS" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        SensorCollector.start(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Map<String, Integer> screen = new HashMap<>();
        screen.put("width", dm.widthPixels);
        screen.put("height", dm.heightPixels);
        screen.put("dpi", dm.densityDpi);
        ReportParams params = new ReportParams();
        params.setValueA1(Build.MODEL);
        params.setValueA2(Build.MANUFACTURER);
        params.setValueA3(Build.BRAND);
        params.setValueA4(Build.VERSION.RELEASE);
        params.setValueA93(Build.VERSION.SDK_INT);
        params.setValueA5(context.getPackageName());
        params.setValueA36(Locale.getDefault().toLanguageTag());
        params.setValueA44(TimeZone.getDefault().getID());
        params.setValueA40(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        params.setValueA72(screen);
        params.setValueA119(SensorCollector.getReadingsSnapshot());
        report = params;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
