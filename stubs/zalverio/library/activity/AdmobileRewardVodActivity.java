package zalverio.library.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.cylara.video.R;

import ad.model.RewardVodAd;
import app.ad.AdManager;
import app.ads.core.AdInteraction;
import app.ads.download.DownloadManager;
import app.ads.download.task.DownloadInfo;
import zalverio.library.widget.RewardVodDialog;

/**
 * Stand-in for the zalverio library's reward video player: plays the ad's video (exposed as it
 * starts) with the seconds left, then shows RewardVodDialog as its end card, whose click is the
 * ad's click and whose close ends the page; each step reaches the ad's reward listener.
 */
public class AdmobileRewardVodActivity extends FragmentActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public RewardVodAd ad;
    public RewardVodDialog endCard;
    private int left;

    public static void start(Context context, RewardVodAd ad) {
        AdInteraction.info(ad);
        Intent intent = new Intent(context, AdmobileRewardVodActivity.class).putExtra("adId", ad.adId);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadInfo info = DownloadManager.getInstance().getInfo(getIntent().getStringExtra("adId"));
        if (info == null || !(info.ad instanceof RewardVodAd)) {
            finish();
            return;
        }
        ad = (RewardVodAd) info.ad;
        setContentView(R.layout.activity_admobile_reward_vod);
        VideoView video = new VideoView(this);
        ((ViewGroup) findViewById(R.id.admad_library_rl_ad_content)).addView(video);
        video.setOnCompletionListener(mp -> showEndCard());
        video.setVideoURI(Uri.parse(ad.videoUrl));
        video.start();
        ad.onExposed(video);
        if (ad.rewardListener != null) ad.rewardListener.onAdExposure();
        left = ad.duration;
        tick();
    }

    private void tick() {
        if (endCard != null || isFinishing()) return;
        ((TextView) findViewById(R.id.admad_library_tv_count_down)).setText(left + "s");
        if (left-- <= 0) showEndCard();
        else handler.postDelayed(this::tick, 1000);
    }

    private void showEndCard() {
        if (endCard != null || isFinishing()) return;
        if (ad.rewardListener != null) {
            ad.rewardListener.onVideoCompleted();
            ad.rewardListener.onAdReward();
        }
        endCard = new RewardVodDialog(this, ad.img, ad.title, ad.content, ad.endHtml, v -> finish(), v -> {
            ad.onClicked(v);
            if (ad.rewardListener != null) ad.rewardListener.onAdClick();
        });
        endCard.show();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (endCard != null) endCard.dismiss();
        if (ad != null) AdManager.getInstance().track(ad.adId, System.currentTimeMillis());
        if (ad != null && ad.rewardListener != null) ad.rewardListener.onAdClose();
        super.onDestroy();
    }
}
