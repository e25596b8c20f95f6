package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's request: which slot, how many ads, how wide. */
public class KsScene {
    private final long posId;
    private int adNum = 1;
    private int width;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
