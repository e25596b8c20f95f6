/*
 * An ad with a video: playCount stores the video's address, duration, size and its eight lists of
 * play report addresses.
 */
package ad.model;

import java.util.List;

/** Stand-in for the Lumiad ad SDK core's video ad: an ad whose material is a video, with its play reports. */
public class VodAdBase extends AdItem {
    public String videoUrl;
    public int duration;
    public long videoSize;
    public List<String> loadedReports, startReports, quarterReports, halfReports, threeQuarterReports, finishReports, playErrorReports, cacheErrorReports;

    public VodAdBase(String url, String img, List<String> clickReports, List<String> displayReports, String title, String content,
                     List<String> installed, List<String> startDownload, List<String> downloaded, List<String> open, String scheme,
                     List<String> schemeReports, List<String> imageList, boolean json, String adico, String pkg, int materialType,
                     List<String> startInstall) {
        super(url, img, clickReports, displayReports, title, content, installed, startDownload, downloaded, open, scheme,
                schemeReports, imageList, json, adico, pkg, materialType, startInstall);
    }

    public void playCount(String videoUrl, int duration, long videoSize, List<String> loaded, List<String> start, List<String> quarter,
                          List<String> half, List<String> threeQuarter, List<String> finish, List<String> playError, List<String> cacheError) {
        this.videoUrl = videoUrl;
        this.duration = duration;
        this.videoSize = videoSize;
        loadedReports = loaded;
        startReports = start;
        quarterReports = quarter;
        halfReports = half;
        threeQuarterReports = threeQuarter;
        finishReports = finish;
        playErrorReports = playError;
        cacheErrorReports = cacheError;
    }
}
