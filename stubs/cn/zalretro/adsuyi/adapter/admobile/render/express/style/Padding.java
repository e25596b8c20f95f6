package cn.zalretro.adsuyi.adapter.admobile.render.express.style;

/** Stands in for the admobile adapter's template padding, in pixels. */
public class Padding {
    public final int left, top, right, bottom;

    public Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
