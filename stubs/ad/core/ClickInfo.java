package ad.core;

/** Stand-in for the Lumiad ad SDK core's click record: where a click went down and up, on the view and on the screen. */
public class ClickInfo {
    public int downX, downY, upX, upY, downSX, downSY, upSX, upSY;

    public int getDownX() { return downX; }
    public int getDownY() { return downY; }
    public int getUpX() { return upX; }
    public int getUpY() { return upY; }
    public int getDownSX() { return downSX; }
    public int getDownSY() { return downSY; }
    public int getUpSX() { return upSX; }
    public int getUpSY() { return upSY; }
}
