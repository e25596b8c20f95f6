package cn.zalretro.adsuyi.ad.data;

/** Stand-in for the ADSuyi aggregator's native ad, of whatever kind. */
public interface ADSuyiNativeAdInfo {
}
