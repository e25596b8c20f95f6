package cn.zalretro.adsuyi.adapter.admobile.render.express.style;

/** Stands in for the admobile adapter's template description text style: its size in sp. */
public class DescStyle {
    public int textSize;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
