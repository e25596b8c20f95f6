package com.bytedance.novel.pangolin;

import e.c.g.k.a;

/**
 * Stand-in for the novel reader SDK's entry (a whole reader with its own content servers, not
 * served here): it carries the reader's settings to its init.
 */
public class PangolinDocker {
    final a config;

    public PangolinDocker(a config) {
        this.config = config;
    }

    public String describe() {
        return config.describe();
    }
}
