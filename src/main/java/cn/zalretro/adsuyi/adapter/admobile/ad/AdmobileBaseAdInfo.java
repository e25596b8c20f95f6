package cn.zalretro.adsuyi.adapter.admobile.ad;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.adapter.admobile.R;

import ad.model.AdItem;

/**
 * Base for the admobile ad infos. It keeps the load, render and expose flags that isReadyToShow
 * combines and whether the exposure was reported, and it shows every ad under the "admobile"
 * platform name and icon.
 */
public class AdmobileBaseAdInfo<T extends ADSuyiAdListener, E extends AdItem> extends ADSuyiBaseAdInfo<T, E> {

    public boolean loaded;
    public boolean rendered;
    public boolean valid;
    public boolean exposed;

    public AdmobileBaseAdInfo(String posId) {
        super("admobile", posId, R.drawable.adsuyi_admobile_platform_icon);
    }

    public void markLoaded() {
        this.loaded = true;
    }

    public void markRendered() {
        this.rendered = true;
    }

    public void markValid() {
        this.valid = true;
    }

    // True on the first call only, so an ad reports its exposure once, by a click or by the expose check
    public boolean markExposed() {
        boolean first = !exposed;
        exposed = true;
        return first;
    }

    // Content has loaded or rendered and the view has passed the expose check
    public boolean isReadyToShow() {
        return (rendered || loaded) && valid;
    }

    @Override
    public void releaseAdapter() {
        // Destroys the wrapped native ad at most once. Clearing the reference turns later release
        // calls into no-ops.
        if (getAdapterAdInfo() != null) {
            getAdapterAdInfo().destroy();
            setAdapterAdInfo(null);
        }
    }

    /**
     * The click and close hooks do nothing here. Subclasses that handle clicks override them.
     */
    @Override
    public void onActionClick(ViewGroup container, View action) {

    }

    @Override
    public void onAdContainerClick(View actionView) {

    }

    @Override
    public void onCloseClick(View closeView) {

    }
}
