package cn.zalretro.adsuyi.adapter.admobile.render.express.config.builder;

import cn.zalretro.adsuyi.adapter.admobile.render.express.config.ExpressViewConfig;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.DescStyle;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.Margin;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.Padding;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.TitleStyle;

/** Stands in for the admobile adapter's template settings builder. */
public class ExpressViewBuilder {
    private final ExpressViewConfig config = new ExpressViewConfig();

    public ExpressViewBuilder setPadding(Padding padding) { config.padding = padding; return this; }
    public ExpressViewBuilder setWidth(int width) { config.width = width; return this; }
    public ExpressViewBuilder setHeight(int height) { config.height = height; return this; }
    public ExpressViewBuilder setImageMargin(Margin margin) { config.imageMargin = margin; return this; }
    public ExpressViewBuilder setTitleMargin(Margin margin) { config.titleMargin = margin; return this; }
    public ExpressViewBuilder setDescMargin(Margin margin) { config.descMargin = margin; return this; }
    public ExpressViewBuilder setTitleMaxLines(int lines) { config.titleMaxLines = lines; return this; }
    public ExpressViewBuilder setDescMaxLines(int lines) { config.descMaxLines = lines; return this; }
    public ExpressViewBuilder setTitleStyle(TitleStyle style) { config.titleStyle = style; return this; }
    public ExpressViewBuilder setDescStyle(DescStyle style) { config.descStyle = style; return this; }

    public ExpressViewConfig build() { return config; }
}
