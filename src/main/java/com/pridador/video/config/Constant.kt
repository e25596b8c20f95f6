/*
 * Holds fixed identifiers for several ad and analytics SDKs, with one enum per provider, plus a
 * map from Int keys to Long ids. Callers read a value either through getId() or through the
 * JVM-level id() getter, and nothing here changes at runtime.
 */
package com.pridador.video.config

object Constant {

    /**
     * Built once, on first access to Constant; each Int key maps to one Long, and the map from
     * mapOf is read-only.
     */
    private val sdkIdMap: Map<Int, Long> = mapOf(
        10000 to 5318000013,
        11114 to 5318000025,
        11111 to 5318000011,
        11113 to 5318000189,
        14860 to 5318000167,
        14859 to 5318000160,
        14858 to 5318000153,
        14857 to 5318000146,
        14856 to 5318000139,
        14855 to 5318000125,
        14854 to 5318000132,
        14853 to 5318000118,
        14852 to 5318000111,
        14851 to 5318000104,
        14850 to 5318000097,
        14849 to 5318000090
    )

    /**
     * Returns this same map instance, and get on a key not listed yields null.
     */
    fun getSdkIdMap() = sdkIdMap

    /**
     * Renaming the property getter to id() on the JVM frees the name getId for the explicit
     * function, which would otherwise clash with the generated getter; every enum here repeats
     * this pattern.
     */
    enum class KSdkID(@get:JvmName("id") val id: Long) {
        KSTHEATRES(5318000379),
        HOTRANK(5318000181),
        ;

        fun getId() = id
    }

    /**
     * Ids here are String, while KSdkID and KuaiShouSDKID hold Long, so code that mixes providers
     * has to handle both types.
     */
    enum class MimoSDKID(@get:JvmName("id") val id: String) {
        INTERSTITIALADID("3203205debb32bea05fe1eedd54a4faa"),   //插播
        STIMULATEADID("bd8a3892ec0ff2ac7e010fe961bd9bec"),      //激励视频
        BANNERADID("80ddc8310a5338a7277aad471b7061f3"),         //横幅
        IMAGETEXTADID("77784b417e15a0ff40f8cda12d4ae5a4"),      //信息流广告
        ;

        fun getId() = id
    }

    enum class HuaWeiSDKID(@get:JvmName("id") val id: String) {
        INTERSTITIALADID("g0q8sf7u8t"),     //插播
        STIMULATEADID("x663wibdst"),        //激励视频
        BANNERADID("l6xaivattx"),           //横幅
        IMAGETEXTADID("e1fp8vw7ul"),        //信息流广告
        SPLASHADID("e1zv0daa3k"),           //开屏广告
        ;

        fun getId() = id
    }

    enum class KuaiShouSDKID(@get:JvmName("id") val id: Long) {
        APPID(0),
        INTERSTITIALADID(5318000292),
        /**
         * Searching entries by id value finds this constant before SIGNSTIMULATEADID, because both
         * carry the same number.
         */
        STIMULATEADID(5318000289),
        SPLASHADID(5318000291),
        SIGNSTIMULATEADID(5318000289),//签到激励视频 广告位ID和激励视频一样
        IMAGETEXTADID(5318000293),
        IMMERSEADID(5318000350),
        ;

        fun getId() = id
    }

    enum class PangleSDKID(@get:JvmName("id") val id: String) {
        APPID("YOUR_PANGLE_APP_ID"),
        APPLOGID("YOUR_APPLOG_ID"),
        APPLOGNAME("meishivideo"),
        APPPARTNERNAME("video_meishi_sdk"),
        SECUREKEY("YOUR_PANGLE_SECURE_KEY"),
        INTERSTITIALADID("948221128"),
        STIMULATEADID("947489987"),
        /**
         * STIMULATEADID, SIGNSTIMULATEADID and H5STIMULATEADID share one id, so only the constant
         * name tells them apart.
         */
        SIGNSTIMULATEADID("947489987"),
        H5STIMULATEADID("947489987"),
        SPLASHADID("887655192"),
        BANNERADID("947489936"),
        IMAGETEXTADID("947489978"),
        IMMERSEADID("947517201"),
        ;

        fun getId() = id
    }

    enum class BaiduSDKID(@get:JvmName("id") val id: String) {
        APPID("YOUR_BAIDU_APP_ID"),
        STIMULATEADID("7774948"),
        SPLASHADID("7774947"),
        ;

        fun getId() = id
    }

    enum class GDTSDKID(@get:JvmName("id") val id: String) {
        APPID("YOUR_GDT_APP_ID"),
        INTERSTITIALADID("7012043095452268"),
        STIMULATEADID("6042942085254296"),
        BANNERADID("4072745095853318"),
        SPLASHADID("1082732178387012"),
        IMAGETEXTADID("6022740035750377"),
        IMMERSEADID("6012360772185657"),
        ;

        fun getId() = id
    }

    enum class XLXSDKID(@get:JvmName("id") val id: String) {
        APPID("YOUR_XLX_APP_ID"),
        STIMULATEVOICEADID("13514005"),
        SECRETID("YOUR_XLX_SECRET_ID"),
        ;

        fun getId() = id
    }

    enum class UMengSDK(@get:JvmName("id") val id: String) {
        APPID("YOUR_UMENG_APP_KEY"),
        ;

        fun getId() = id
    }

    enum class ShuMeiSDK(@get:JvmName("id") val id: String) {
        APPID("YOUR_SHUMEI_APP_ID"),
        ORGANIZATIONID("YOUR_SHUMEI_ORGANIZATION_ID")
        ;

        fun getId() = id
    }
}
