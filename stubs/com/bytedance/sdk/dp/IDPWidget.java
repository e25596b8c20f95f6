package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/** Stand-in for the content SDK's widget: one Fragment that shows the content. */
public interface IDPWidget {
    Fragment getFragment();
}
