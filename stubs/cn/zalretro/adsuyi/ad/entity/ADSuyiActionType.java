package cn.zalretro.adsuyi.ad.entity;

/** Stand-in for the ADSuyi aggregator's call-to-action kinds. */
public class ADSuyiActionType {
    public static final int DOWNLOAD = 1;

    public static String getActionText(int type) {
        return type == DOWNLOAD ? "立即下载" : "查看详情";
    }
}
