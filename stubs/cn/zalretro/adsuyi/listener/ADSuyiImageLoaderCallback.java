package cn.zalretro.adsuyi.listener;

/** Stand-in for the ADSuyi aggregator's image load callback; subclasses override what they need. */
public class ADSuyiImageLoaderCallback {
    public void onSuccess() {
    }

    public void onError() {
    }
}
