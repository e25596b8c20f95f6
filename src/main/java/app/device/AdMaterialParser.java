/*
 * Turns one JSON ad description into an ad object whose class depends on the material type and the
 * caller's flags. parseAdMaterial reads the fields every ad shares, returns a plain AdItem early
 * when adMaterialType is 0, and otherwise also reads the video tracking lists. It then builds a
 * VideoAd, RewardVodAd or VodAdBase. parseStringList turns every JSON array into a list.
 * fillMaterial applies the same trailing setters whichever class was built. Empty input or any
 * exception while parsing yields null.
 */
package app.device;

import android.text.TextUtils;

import ad.model.AdInfo;
import ad.model.AdItem;
import ad.model.RewardVodAd;
import ad.model.VideoAd;
import ad.model.VodAdBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdMaterialParser {
    public static AdItem parseAdMaterial(String strAd, boolean rewardVod, boolean closeable, boolean voice, boolean vertical, int rewardCount, boolean isSkip){
        // TextUtils.isEmpty covers both null and "", so neither reaches the JSONObject
        // constructor.
        if(TextUtils.isEmpty(strAd)){
            return null;
        }
        try {
            JSONObject content = new JSONObject(strAd);

            //通用属性
            String title = content.optString("title");
            String icon = content.optString("content");
            String playpackage = content.optString("pkg");
            int timestamp = content.optInt("schemeSuccessDealyTime");
            int progress = content.optInt("noticeStyle");
            String mark = content.optString("noticeMarkImage");
            String markDark = content.optString("noticeMarkDarkImage");


            int materialType = 0;
            // The field stays 0 when the key is missing or holds JSON null.
            if (!content.isNull("materialType")) {
                materialType = content.optInt("materialType");
            }
            String buttonText = content.optString("button_text");

            String logoImageUrl = content.optString("logo_image_url");

            JSONObject jsonObject = content.optJSONObject("promotion");
            // Stays null when "promotion" is absent or not an object, and that null is still
            // passed to setAdParams in every branch below.
            AdInfo adParams = null;
            if (jsonObject != null) {
                String appName = jsonObject.optString("app_name");
                String appVersion = jsonObject.optString("app_version");
                String advertiserName = jsonObject.optString("advertiser_name");
                String privacyPolicyUrl = jsonObject.optString("privacy_policy_url");
                String privacyAuthInfo = jsonObject.optString("privacy_auth_info");
                adParams = new AdInfo.Builder()
                        .setTitle(appName)
                        .setDescription(appVersion)
                        .setImageUrl(advertiserName)
                        .setVideoUrl(privacyPolicyUrl)
                        .setIconUrl(privacyAuthInfo)
                        .build();
            }
            // "uri" wins over "url". optString gives "" for a missing key, so when both keys are
            // missing url ends up "".
            String url = content.optString("uri");
            if (TextUtils.isEmpty(url)) {
                url = content.optString("url");
            }

            // Same fallback order as url: "imageUrl" first, then "imageid", else "".
            String img = content.optString("imageUrl");
            if(TextUtils.isEmpty(img)) {
                img = content.optString("imageid");
            }

            List<String> imageList = null;
            JSONArray imgJsonArray = content.optJSONArray("imageList");
            if (imgJsonArray != null) {
                imageList = parseStringList(imgJsonArray);
            }
            if (imageList == null) {
                imageList = new ArrayList<>();
            }
            // Guarantees at least one image. For example, an "imageList" of ["", ""] loses both
            // entries in parseStringList, so the list becomes [img]. That entry may itself be ""
            // when neither image key exists.
            if (imageList.size() <= 0) {
                imageList.add(img);
            }

            // Missing arrays give empty lists, not null, because parseStringList accepts a null
            // array.
            List<String> clickReports = parseStringList(content.optJSONArray("clickreport"));
            List<String> displayReports = parseStringList(content.optJSONArray("displayreport"));
            List<String> installed = parseStringList(content.optJSONArray("installed"));
            List<String> startDownload = parseStringList(content.optJSONArray("startDownload"));
            List<String> startInstall = parseStringList(content.optJSONArray("startInstall"));
            List<String> downloaded = parseStringList(content.optJSONArray("downloaded"));
            List<String> open = parseStringList(content.optJSONArray("open"));
            List<String> scheme = parseStringList(content.optJSONArray("schemeSuccessReport"));

            boolean json = content.optBoolean("json");

            String adico = content.optString("adico");
            List<String> schemereport = parseStringList(content.optJSONArray("schemereport"));
            String schemeUrl = content.optString("scheme");
            int linkLoadType = content.optInt("linkLoadType");


            // A missing adMaterialType also reads as 0, so ads without that key take this
            // image-only path and the video fields below are never read.
            if (content.optInt("adMaterialType") == 0) {
                AdItem adItem = new AdItem(url, img, clickReports, displayReports, title, icon, installed, startDownload, downloaded, open, schemeUrl, schemereport, imageList, json, adico, playpackage, materialType, startInstall);
                fillMaterial(adItem, scheme, timestamp, progress, mark, markDark, linkLoadType);
                adItem.setButtonText(buttonText);
                adItem.setLandingUrl(logoImageUrl);
                adItem.setAdParams(adParams);
                return adItem;
            }

            // Video fields are read only for a non-zero adMaterialType, and they are shared by all
            // three video branches below.
            String videoUrl = content.optString("videoUrl");
            List<String> videoLoadedReport = parseStringList(content.optJSONArray("videoLoadedReport"));
            List<String> videoStartReport = parseStringList(content.optJSONArray("videoStartReport"));
            List<String> videoQuarterReport = parseStringList(content.optJSONArray("videoQuarterReport"));
            List<String> videoHalfReport = parseStringList(content.optJSONArray("videoHalfReport"));
            List<String> videoThreeQuarterReport = parseStringList(content.optJSONArray("videoThreeQuarterReport"));
            List<String> videoFinishReport = parseStringList(content.optJSONArray("videoFinishReport"));
            List<String> videoPlayingErrorReport = parseStringList(content.optJSONArray("videoPlayingErrorReport"));
            List<String> videoCacheErrorReport = parseStringList(content.optJSONArray("videoCacheErrorReport"));
            int duration = content.optInt("duration");
            long videoSize = content.optLong("videoSize");

            // voice is tested before rewardVod, so when both flags are true a VideoAd is returned
            // and the reward fields are ignored.
            if (voice) {
                VideoAd adItem = new VideoAd(url, img, clickReports, displayReports, title, icon, installed, startDownload, downloaded, open, schemeUrl, schemereport, imageList, json, adico, playpackage, materialType,startInstall);
                adItem.setVideoInfo(videoUrl, duration, videoSize, videoLoadedReport, videoStartReport, videoQuarterReport, videoHalfReport, videoThreeQuarterReport, videoFinishReport, videoPlayingErrorReport, videoCacheErrorReport);
                adItem.setButtonText(buttonText);
                adItem.setLandingUrl(logoImageUrl);
                adItem.setAdParams(adParams);
                fillMaterial(adItem, scheme, timestamp, progress, mark, markDark, linkLoadType);
                return adItem;
            }

            // Only this branch reads skipTime, videoEndHtml and the skip, close, mute, unmute and
            // callback report lists.
            if (rewardVod) {
                int skipDuration = content.optInt("skipTime");
                String landingHtml = content.optString("videoEndHtml");
                List<String> videoSkipReport = parseStringList(content.optJSONArray("videoSkipReport"));
                List<String> videoCloseReport = parseStringList(content.optJSONArray("videoCloseReport"));
                List<String> videoMuteReport = parseStringList(content.optJSONArray("videoMuteReport"));
                List<String> videoUnmuteReport = parseStringList(content.optJSONArray("videoUnmuteReport"));
                List<String> videoCallBackReport = parseStringList(content.optJSONArray("videoCallBackReport"));
                RewardVodAd adItem = new RewardVodAd(url, img, clickReports, displayReports, title, icon, installed, startDownload, downloaded, open, schemeUrl, schemereport, imageList, json, adico, playpackage,materialType,startInstall);

                adItem.playCount(videoUrl, duration, videoSize, videoLoadedReport, videoStartReport, videoQuarterReport, videoHalfReport, videoThreeQuarterReport, videoFinishReport, videoPlayingErrorReport, videoCacheErrorReport);
                adItem.setRewardInfo(landingHtml, videoSkipReport, videoCloseReport, videoMuteReport, videoUnmuteReport, videoCallBackReport);

                adItem.setCloseable(closeable);
                // isSkip is passed to setMuted, and the JSON skipTime value is passed to
                // setPlayCount.
                adItem.setMuted(isSkip);
                adItem.setPlayCount(skipDuration);
                // Orientation is encoded as 1 for vertical and 0 otherwise.
                adItem.setOrientation(vertical ? 1 : 0);
                // The caller's rewardCount feeds both setRewardCount and setRewardDuration.
                adItem.setRewardCount(rewardCount);
                adItem.setRewardDuration(rewardCount);
                adItem.setButtonText(buttonText);
                adItem.setLandingUrl(logoImageUrl);
                adItem.setAdParams(adParams);
                fillMaterial(adItem, scheme, timestamp, progress, mark, markDark, linkLoadType);
                return adItem;
            }

            // Fallback when the material type is non-zero but neither voice nor rewardVod is set.
            VodAdBase adItem = new VodAdBase(url, img, clickReports, displayReports, title, icon, installed, startDownload, downloaded, open, schemeUrl, schemereport, imageList, json, adico, playpackage,materialType,startInstall);
            adItem.playCount(videoUrl, duration, videoSize, videoLoadedReport, videoStartReport, videoQuarterReport, videoHalfReport, videoThreeQuarterReport, videoFinishReport, videoPlayingErrorReport, videoCacheErrorReport);
            fillMaterial(adItem, scheme, timestamp, progress, mark, markDark, linkLoadType);
            adItem.setButtonText(buttonText);
            adItem.setLandingUrl(logoImageUrl);
            adItem.setAdParams(adParams);
            return adItem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always returns a non-null list, which is empty for a null or empty array. optString turns
     * non-string items into text and empty results are dropped, so ["a", "", 3] becomes ["a",
     * "3"].
     */
    public static List<String> parseStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            int len = array.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    String item = array.optString(i);
                    if (!TextUtils.isEmpty(item)) {
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * A null adItem is ignored. Only a linkLoadType of exactly 1 marks the item skippable, and any
     * other value, including a missing key read as 0, gives false.
     */
    public static void fillMaterial(AdItem adItem, List<String> scheme, int timestamp, int progress, String mark, String markDark, int linkLoadType) {
        if (adItem != null) {
            adItem.setTrackingUrls(scheme);
            adItem.setTimestamp(timestamp);
            adItem.setProgress(progress);
            adItem.setExtraInfo(mark);
            adItem.setRewardText(markDark);
            adItem.setSkippable(1 == linkLoadType);
        }
    }
}
