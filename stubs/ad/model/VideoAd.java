package ad.model;

import java.util.List;

/** Stand-in for the Lumiad ad SDK core's in-feed (draw) video ad. */
public class VideoAd extends VodAdBase {

    public VideoAd(String url, String img, List<String> clickReports, List<String> displayReports, String title, String content,
                   List<String> installed, List<String> startDownload, List<String> downloaded, List<String> open, String scheme,
                   List<String> schemeReports, List<String> imageList, boolean json, String adico, String pkg, int materialType,
                   List<String> startInstall) {
        super(url, img, clickReports, displayReports, title, content, installed, startDownload, downloaded, open, scheme,
                schemeReports, imageList, json, adico, pkg, materialType, startInstall);
    }

    public void setVideoInfo(String videoUrl, int duration, long videoSize, List<String> loaded, List<String> start, List<String> quarter,
                             List<String> half, List<String> threeQuarter, List<String> finish, List<String> playError, List<String> cacheError) {
        playCount(videoUrl, duration, videoSize, loaded, start, quarter, half, threeQuarter, finish, playError, cacheError);
    }
}
