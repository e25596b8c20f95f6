/*
 * Builds a LocationInfo from the device's last known position. It prefers GPS when fine permission
 * is granted and the GPS provider is on, and otherwise uses the network provider. Non-zero
 * coordinates are saved to LocationStore. When no coordinates are found, source is set to 3 and
 * time to now. Exceptions are swallowed, so callers always get an object back.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import app.ads.core.AdSdk;
import app.device.location.LocationInfo;

public class LocationHelper {

    /**
     * Static switch shared by all callers; when it is false, getLocation skips every provider
     * lookup.
     */
    public static boolean locationEnabled = true;

    public static LocationInfo getLocation(){

        // Starts from zero coordinates, which the checks below treat as having no fix.
        LocationInfo locationInfo = new LocationInfo(0, 0 , "CN", System.currentTimeMillis(), 0);

        try {
            final int coarsePermission  = ContextCompat.checkSelfPermission(AdSdk.getInstance().getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);

            final int finePermission = ContextCompat.checkSelfPermission(AdSdk.getInstance().getContext(), Manifest.permission.ACCESS_FINE_LOCATION);

            // Coarse permission gates the whole lookup, and fine permission is needed only for the
            // GPS provider.
            if(locationEnabled && coarsePermission == PackageManager.PERMISSION_GRANTED){

                LocationManager locationManager = (LocationManager) AdSdk.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);

                if(finePermission == PackageManager.PERMISSION_GRANTED && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){

                    Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    // A GPS provider with no cached fix falls back to the network provider.
                    // fillLocation ignores a null network result.
                    if(gpsLocation != null){
                        fillLocation(gpsLocation, locationInfo);
                    }else {
                        Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        fillLocation(networkLocation, locationInfo);
                    }
                }else {
                    Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    fillLocation(networkLocation, locationInfo);
                }

                // Coordinates are saved only when both are non-zero.
                if(0.0 != locationInfo.getLatitude() && 0.0 != locationInfo.getLongitude()){
                    LocationStore.getInstance().saveLocation(locationInfo.getLongitude(), locationInfo.getLatitude());
                }else {
                    locationInfo.setSource(3);
                    locationInfo.setTime(System.currentTimeMillis());

                }
            }else {
                locationInfo.setSource(3);
                locationInfo.setTime(System.currentTimeMillis());
            }
        }catch (Exception e){

        }

        // Runs after the try block, so it also covers the disabled and exception paths. 7 * 24 *
        // 60 * 60 * 1000L is 604,800,000 ms, one week since the last saved location.
        if (0 == locationInfo.getLatitude() || 0 == locationInfo.getLongitude()
                || System.currentTimeMillis() - LocationStore.getInstance().getLastSaveTime() >= 7 * 24 * 60 * 60 * 1000L) {
            resetLocation();
        }
        return locationInfo;
    }

    public static void fillLocation(Location location, LocationInfo locationInfo){

        if(location != null){
            // Coordinates are copied only when both are non-zero, but time and accuracy are copied
            // for any non-null location.
            if(location.getLatitude() != 0 && location.getLongitude() != 0){
                locationInfo.setLatitude(location.getLatitude());
                locationInfo.setLongitude(location.getLongitude());
            }
            locationInfo.setTime(location.getTime());
            locationInfo.setAccuracy(location.getAccuracy());
        }
    }

    public static void setLocationEnabled(boolean locationEnabled) {
        LocationHelper.locationEnabled = locationEnabled;
    }
    public static void resetLocation() {
    }
}
