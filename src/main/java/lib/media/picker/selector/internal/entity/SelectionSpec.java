/*
 * Holds the picker settings in a single static instance reached through getInstance. The fields
 * are public and mutable: theme id, grid column count (default 3), the image engine and the
 * thumbnail scale (default 0.5).
 */
package lib.media.picker.selector.internal.entity;

import lib.media.picker.selector.engine.ImageEngine;

/**
 * 当前这次选择的设置，由 ImagePickerBuilder 写入，选择页与各 Adapter 读取
 */
public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public int themeId;
    public int spanCount = 3;
    public ImageEngine imageEngine = new ImageEngine();
    public float thumbnailScale = 0.5f;

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}
