package cn.zalretro.adsuyi.ad;

import cn.zalretro.adsuyi.adapter.admobile.loader.BaseAdLoader;

/**
 * Stand-in for what the ADSuyi aggregator's loader-backed entries share: the app's listener, and the
 * admobile adapter's loader that loadAd starts and release lets go.
 */
public abstract class ADSuyiLoaderAd<L> {
    protected L listener;
    private BaseAdLoader<?, ?> loader;

    public void setListener(L listener) {
        this.listener = listener;
    }

    protected void start(BaseAdLoader<?, ?> loader) {
        this.loader = loader;
        loader.load();
    }

    public void release() {
        listener = null;
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }
}
