package com.huawei.hms.ads.reward;

/** Stand-in for the Huawei ads kit's reward. */
public class Reward {
}
