package cn.zalretro.adsuyi.ad.entity;

/** Stand-in for the ADSuyi aggregator's ad size in pixels; a height of 0 follows the content. */
public class ADSuyiAdSize {
    private final int width;
    private final int height;

    public ADSuyiAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
