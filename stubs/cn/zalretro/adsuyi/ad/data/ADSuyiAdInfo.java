package cn.zalretro.adsuyi.ad.data;

/** Stand-in for the ADSuyi aggregator's ad of any kind: it can be released. */
public interface ADSuyiAdInfo {
    boolean isReleased();

    void release();
}
