package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ADSuyi aggregator's base of a platform's ad: it holds the platform's own ad and
 * the app's listener, routes clicks on the container, action and close views to the platform
 * adapter's hooks, and releases the adapter once.
 */
public abstract class ADSuyiBaseAdInfo<T extends ADSuyiAdListener, E> implements ADSuyiAdInfo {
    /** Performs a click on a container as the user's tap on it would. */
    public class ActionClickListener {
        public void performClick(ViewGroup container) {
            onAdContainerClick(container);
        }
    }

    private final String platform, posId;
    private final int platformIcon;
    private final Map<String, Object> extInfo = new HashMap<>();
    private final ActionClickListener actionClickListener = new ActionClickListener();
    private E adapterAdInfo;
    private T adListener;
    private boolean released;

    public ADSuyiBaseAdInfo(String platform, String posId, int platformIcon) {
        this.platform = platform;
        this.posId = posId;
        this.platformIcon = platformIcon;
    }

    public E getAdapterAdInfo() { return adapterAdInfo; }

    public void setAdapterAdInfo(E adapterAdInfo) { this.adapterAdInfo = adapterAdInfo; }

    public T getAdListener() { return adListener; }

    public void setAdListener(T adListener) { this.adListener = adListener; }

    public Map<String, Object> getExtInfo() { return extInfo; }

    public ActionClickListener getActionClickListener() { return released ? null : actionClickListener; }

    public void setAdContainerClickListener(ViewGroup container) {
        container.setOnClickListener(this::onAdContainerClick);
    }

    public void setActionClickListener(ViewGroup container, View... actionViews) {
        if (actionViews != null) {
            for (View view : actionViews) {
                if (view != null && view != container) view.setOnClickListener(v -> onActionClick(container, v));
            }
        }
    }

    @Override
    public boolean isReleased() { return released; }

    @Override
    public void release() {
        if (!released) {
            released = true;
            releaseAdapter();
            adListener = null;
        }
    }

    public abstract void releaseAdapter();

    public abstract void onActionClick(ViewGroup container, View action);

    public abstract void onAdContainerClick(View view);

    public abstract void onCloseClick(View view);
}
