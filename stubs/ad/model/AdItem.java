/*
 * Holds one ad's material: the constructor fixes its addresses, texts, package and report lists,
 * setters fill the other fields, and each instance gets a random UUID as adId. onExposed and
 * onClicked pass the item and view to AdInteraction, and the record and report methods forward to
 * them; registerView and destroy do nothing. Several getters read other fields: the notice config
 * is progress, and the light and dark icons are extraInfo and rewardText.
 */
package ad.model;

import android.text.TextUtils;
import android.view.View;

import app.ads.core.AdInteraction;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Lumiad ad SDK core's ad object (also named AdData, AdInfo, AdmNativeAd,
 * AdmNativeAdInfo by its callers): one ad's material as the ad server sent it.
 */
public class AdItem {
    public final String url, img, title, content, scheme, adico, pkg;
    public final List<String> clickReports, displayReports, installed, startDownload, downloaded, open, schemeReports, imageList, startInstall;
    public final boolean json;
    public final int materialType;
    public String buttonText, landingUrl, extraInfo, rewardText;
    public AdInfo adParams;
    public List<String> trackingUrls;
    public int timestamp, progress;
    public boolean skippable;
    public final String adId = UUID.randomUUID().toString();

    public AdItem(String url, String img, List<String> clickReports, List<String> displayReports, String title, String content,
                  List<String> installed, List<String> startDownload, List<String> downloaded, List<String> open, String scheme,
                  List<String> schemeReports, List<String> imageList, boolean json, String adico, String pkg, int materialType,
                  List<String> startInstall) {
        this.url = url;
        this.img = img;
        this.clickReports = clickReports;
        this.displayReports = displayReports;
        this.title = title;
        this.content = content;
        this.installed = installed;
        this.startDownload = startDownload;
        this.downloaded = downloaded;
        this.open = open;
        this.scheme = scheme;
        this.schemeReports = schemeReports;
        this.imageList = imageList;
        this.json = json;
        this.adico = adico;
        this.pkg = pkg;
        this.materialType = materialType;
        this.startInstall = startInstall;
    }

    public void setButtonText(String buttonText) { this.buttonText = buttonText; }
    public void setLandingUrl(String landingUrl) { this.landingUrl = landingUrl; }
    public void setAdParams(AdInfo adParams) { this.adParams = adParams; }
    public void setTrackingUrls(List<String> trackingUrls) { this.trackingUrls = trackingUrls; }
    public void setTimestamp(int timestamp) { this.timestamp = timestamp; }
    public void setProgress(int progress) { this.progress = progress; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public void setRewardText(String rewardText) { this.rewardText = rewardText; }
    public void setSkippable(boolean skippable) { this.skippable = skippable; }

    public String getTitle() { return title; }
    public String getDescription() { return content; }
    public String getImageUrl() { return img; }
    public String getPackageName() { return pkg; }
    public String getDeepLink() { return scheme; }
    public List<String> getImages() { return imageList; }
    /** The ad's icon is its one thumbnail. */
    public List<String> getThumbnails() { return Collections.singletonList(adico); }
    public List<String> getClickUrls() { return clickReports; }

    /** The host showed the ad in this view. */
    public void onExposed(View view) { AdInteraction.exposed(this, view); }

    /** The host's user clicked the ad in this view. */
    public void onClicked(View view) { AdInteraction.clicked(this, view); }

    /** True for a missing list or one without a non-empty entry. */
    public boolean isListEmpty(List<String> list) {
        if (list != null) {
            for (String s : list) {
                if (!TextUtils.isEmpty(s)) return false;
            }
        }
        return true;
    }

    public String getDesc() { return getDescription(); }
    public String getIconUrl() { return adico; }
    public List<String> getImageList() { return getImages(); }
    public int getMaterialType() { return materialType; }
    public String getButtonText() { return buttonText; }
    public boolean isVideo() { return this instanceof VodAdBase; }
    public String getVideoUrl() { return isVideo() ? ((VodAdBase) this).videoUrl : null; }
    /** The notice style (its material's noticeStyle) and its mark images for light and dark mode. */
    public int getNoticeConfig() { return progress; }
    public String getLightModeIcon() { return extraInfo; }
    public String getDarkModeIcon() { return rewardText; }
    /** The adapter routes the view's clicks to onClicked itself; nothing is held. */
    public void registerView(View view) { }
    public void destroy() { }
    public void recordImpression(View v) { onExposed(v); }
    public void recordClick(View v) { onClicked(v); }
    public void reportExposure(View v) { onExposed(v); }
    public void reportClick(View v) { onClicked(v); }
    public void recordNoticeClick(View v, boolean allClick) { onClicked(v); }
}
