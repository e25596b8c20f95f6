package cn.zalretro.adsuyi.adapter.admobile.render.express.config;

import cn.zalretro.adsuyi.adapter.admobile.render.express.style.DescStyle;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.Margin;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.Padding;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.TitleStyle;

/** Stands in for the admobile adapter's template settings (sizes in pixels, -1 or 0 = follow the content). */
public class ExpressViewConfig {
    public Padding padding = new Padding(0, 0, 0, 0);
    public Margin imageMargin = new Margin(0, 0, 0, 0), titleMargin = imageMargin, descMargin = imageMargin;
    public int width = -1, height = -1, titleMaxLines = 3, descMaxLines = 3;
    public TitleStyle titleStyle = new TitleStyle();
    public DescStyle descStyle = new DescStyle();
}
