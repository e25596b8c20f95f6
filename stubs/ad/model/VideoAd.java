/*
 * A video ad: setVideoInfo stores its video data through playCount, and getVideoView builds a
 * VideoView of videoUrl that reports start (only with autoPlay), completion and errors to the one
 * stored listener.
 */
package ad.model;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

import app.ad.loader.listener.VideoAdListener;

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

    private VideoAdListener videoListener;

    public void setVideoAdListener(VideoAdListener listener) { videoListener = listener; }
    public void setNativeVideoListener(VideoAdListener listener) { setVideoAdListener(listener); }
    public void setVideoListener(VideoAdListener listener) { setVideoAdListener(listener); }

    /** A view playing the video (at once when autoPlay), reporting its start, end and errors. */
    public View getVideoView(Context context, boolean autoPlay) {
        VideoView view = new VideoView(context);
        view.setVideoPath(videoUrl);
        view.setOnPreparedListener(mp -> {
            if (autoPlay) {
                view.start();
                if (videoListener != null) videoListener.onVideStart(this);
            }
        });
        view.setOnCompletionListener(mp -> { if (videoListener != null) videoListener.onVideoFinish(this); });
        view.setOnErrorListener((mp, what, extra) -> {
            if (videoListener != null) videoListener.onVideoError(this);
            return true;
        });
        return view;
    }
}
