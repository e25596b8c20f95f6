package cn.zalretro.adsuyi.adapter.admobile.render.express.style;

/** Stands in for the admobile adapter's template title text style: its size in sp. */
public class TitleStyle {
    public int textSize;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
