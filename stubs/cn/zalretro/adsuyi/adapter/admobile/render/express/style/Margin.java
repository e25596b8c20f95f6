package cn.zalretro.adsuyi.adapter.admobile.render.express.style;

/** Stands in for the admobile adapter's template margin, in pixels. */
public class Margin extends Padding {
    public Margin(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
