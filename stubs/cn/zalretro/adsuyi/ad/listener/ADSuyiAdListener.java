package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

/** Stand-in for the ADSuyi aggregator's base of every ad listener. */
public interface ADSuyiAdListener {
    void onAdFailed(ADSuyiError error);
}
