package app.ads.download.task;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.core.ClickInfo;
import ad.model.AdItem;

/**
 * Stand-in for the Lumiad ad SDK core's record of one shown ad, under the names AdReporter reads:
 * getPath the click id, getUrls the impression, getLinks the click, getHosts the download, getTags
 * the install and getExtras the activation pings (copies, which AdReporter empties as it sends
 * them), getListener where the click went.
 */
public class DownloadInfo {
    public final AdItem ad;
    public final String clickId = UUID.randomUUID().toString().replace("-", "");
    private final List<String> impressions, clicks, downloads, installs, activations;
    public ClickInfo click;
    public long shownAt;

    public DownloadInfo(AdItem ad) {
        this.ad = ad;
        impressions = copy(ad.displayReports);
        clicks = copy(ad.clickReports);
        downloads = copy(ad.downloaded);
        installs = copy(ad.installed);
        activations = copy(ad.open);
    }

    private static List<String> copy(List<String> list) { return list == null ? new ArrayList<>() : new ArrayList<>(list); }

    public String getPath() { return clickId; }
    public List<String> getUrls() { return impressions; }
    public List<String> getLinks() { return clicks; }
    public List<String> getHosts() { return downloads; }
    public List<String> getTags() { return installs; }
    public List<String> getExtras() { return activations; }
    public ClickInfo getListener() { return click; }
}
