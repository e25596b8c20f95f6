package cn.zalretro.adsuyi.ad.expose;

/** Stand-in for the ADSuyi aggregator's exposure callback. */
public interface ADSuyiExposeListener {
    void onExpose();
}
