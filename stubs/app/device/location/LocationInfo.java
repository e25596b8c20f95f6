package app.device.location;

/** Stand-in for the Lumiad ad SDK core's location fix: coordinates, country, time, accuracy and source. */
public class LocationInfo {
    public double latitude, longitude;
    public String country;
    public long time;
    public float accuracy;
    public int source;

    public LocationInfo(double latitude, double longitude, String country, long time, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.time = time;
        this.accuracy = accuracy;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setTime(long time) { this.time = time; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public void setSource(int source) { this.source = source; }
}
