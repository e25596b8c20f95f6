package cn.zalretro.adsuyi.ad.listener;

/** Stand-in for the ADSuyi aggregator's native video listener. */
public interface ADSuyiNativeVideoListener extends ADSuyiVideoListener {
}
