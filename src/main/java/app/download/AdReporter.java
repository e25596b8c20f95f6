/*
 * Loads one ad's tracking URL lists and macro data from the DownloadManager record for adId, then
 * sends each list on demand through a single HTTP client. Every report method sends each URL of
 * its list through sendUrl and then clears that list, so a second call sends nothing. A null or
 * empty list is skipped. If there is no record or the lookup throws, all lists stay null and every
 * report call does nothing. After release() cancels and nulls the client, sendUrl drops every URL.
 */
package app.download;

import app.ads.download.DownloadManager;
import app.ads.download.task.DownloadInfo;
import app.ads.http.AdClient;
import ad.core.ClickInfo;
import app.net.HttpFactory;
import app.device.MacroReplacer;

import java.util.List;

public class AdReporter {

    public String clickId;

    public AdClient httpClient;
    public final String adId;
    public List<String> impressionUrls;
    public List<String> clickUrls;
    public List<String> downloadUrls;
    public List<String> installUrls;
    public List<String> activationUrls;
    public ClickInfo clickInfo;


    public AdReporter(String adId) {
        this.adId = adId;
        // The client is created before the lookup, so it exists even when the lookup throws.
        httpClient = HttpFactory.getInstance().createDefaultClient();
        try {
            DownloadInfo info = DownloadManager.getInstance().getInfo(adId);
            if (info != null) {

                // Substituted for __CLICK_ID__ in each URL by sendUrl.
                clickId = info.getPath();

                impressionUrls = info.getUrls();

                clickUrls = info.getLinks();

                downloadUrls = info.getHosts();

                installUrls = info.getTags();

                activationUrls = info.getExtras();

                // Passed to MacroReplacer.replaceMacros for the remaining macros in every URL.
                clickInfo = info.getListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportClicks() {
        try {
            if (clickUrls != null && clickUrls.size() > 0) {
                for (int i = 0; i < clickUrls.size(); i++) {
                    sendUrl(clickUrls.get(i));
                }
                // The list is cleared only after the whole loop succeeds. If sendUrl throws
                // partway, the catch skips the clear, the list keeps every entry, and a later call
                // sends them all again.
                clickUrls.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: __CLICK_ID__ is replaced first, then the other macros from clickInfo, then
     * every space is stripped, e.g. "a?b= x" becomes "a?b=x". Nothing is sent once release() has
     * nulled httpClient.
     */
    public final void sendUrl(String url) {
        if (url != null && httpClient != null) {
            if (clickId != null) {
                url = url.replace("__CLICK_ID__", clickId);
            }
            String handle = MacroReplacer.replaceMacros(url, clickInfo).replace(" ", "");
            // The null params and listener are accepted because the adapter substitutes a
            // SimpleHttpListener. It also runs the URL through MacroReplacer.replaceTimestamp
            // before sending.
            httpClient.getEncoded(handle, null, null);
        }
    }

    public void reportDownloads() {
        if (downloadUrls != null && downloadUrls.size() > 0) {
            try {
                for (int i = 0; i < downloadUrls.size(); i++) {
                    sendUrl(downloadUrls.get(i));
                }
                downloadUrls.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void reportImpressions() {
        if (impressionUrls != null && impressionUrls.size() > 0) {
            try {
                for (int i = 0; i < impressionUrls.size(); i++) {
                    sendUrl(impressionUrls.get(i));
                }
                impressionUrls.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reportInstalls() {
        try {
            if (installUrls != null && installUrls.size() > 0) {
                for (int i = 0; i < installUrls.size(); i++) {
                    sendUrl(installUrls.get(i));
                }
                installUrls.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportActivations() {
        try {
            if (activationUrls != null && activationUrls.size() > 0) {
                for (int i = 0; i < activationUrls.size(); i++) {
                    sendUrl(activationUrls.get(i));
                }
                activationUrls.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (httpClient != null) {
            // Pending requests are cancelled before the reference is dropped, so in-flight reports
            // are abandoned, not left running.
            httpClient.cancelAll();
            httpClient = null;
        }
    }

}
