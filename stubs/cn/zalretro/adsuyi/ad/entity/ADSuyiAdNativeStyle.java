package cn.zalretro.adsuyi.ad.entity;

/** Stand-in for the ADSuyi aggregator's template style: container paddings (px) and text sizes (sp, 0 = default). */
public class ADSuyiAdNativeStyle {
    public int containerPaddingLeft, containerPaddingTop, containerPaddingRight, containerPaddingBottom, titleSize, descSize;

    public int getContainerPaddingLeft() { return containerPaddingLeft; }
    public int getContainerPaddingTop() { return containerPaddingTop; }
    public int getContainerPaddingRight() { return containerPaddingRight; }
    public int getContainerPaddingBottom() { return containerPaddingBottom; }
    public int getTitleSize() { return titleSize; }
    public int getDescSize() { return descSize; }
}
