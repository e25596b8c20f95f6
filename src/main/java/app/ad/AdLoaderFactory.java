package app.ad;

import app.ad.loader.AdLoader;
import app.ad.request.AdLoaderImpl;

/**
 * Singleton factory for ad loaders.
 */
public class AdLoaderFactory {

    public static AdLoaderFactory instance;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static AdLoaderFactory getInstance() {
        if (instance == null) {
            synchronized (AdLoaderFactory.class) {
                if (instance == null) {
                    instance = new AdLoaderFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Creates a new loader.
     *
     * @return AdLoaderImpl
     */
    public AdLoader createLoader() {
        return new AdLoaderImpl();
    }
}
