package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.core.AdSdk;

/** Stand-in for the Lumiad ad SDK core's last known location, kept in its own preferences file ("" before the first fix). */
public class LocationStore {
    private static final LocationStore instance = new LocationStore();

    public static LocationStore getInstance() { return instance; }

    private SharedPreferences prefs() {
        return AdSdk.getInstance().getContext().getSharedPreferences("ad_location", Context.MODE_PRIVATE);
    }

    public String getLatitude() { return prefs().getString("lat", ""); }

    public String getLongitude() { return prefs().getString("lon", ""); }

    public long getLastSaveTime() { return prefs().getLong("time", 0); }

    public void saveLocation(double longitude, double latitude) {
        prefs().edit().putString("lat", latitude + "").putString("lon", longitude + "").putLong("time", System.currentTimeMillis()).apply();
    }
}
