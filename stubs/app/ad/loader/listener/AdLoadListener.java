package app.ad.loader.listener;

import ad.model.AdItem;

/** Stand-in for the Lumiad ad SDK core's load listener: the loaded ad, or why there is none. */
public interface AdLoadListener {
    void onSuccess(AdItem ad);

    void onFailed(String message);
}
