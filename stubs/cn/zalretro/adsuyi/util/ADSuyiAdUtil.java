package cn.zalretro.adsuyi.util;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import java.util.List;

/** Stand-in for the ADSuyi aggregator's ad helper. */
public class ADSuyiAdUtil {
    public static void releaseList(List<? extends ADSuyiAdInfo> ads) {
        if (ads != null) {
            for (ADSuyiAdInfo ad : ads) {
                if (ad != null) ad.release();
            }
        }
    }
}
