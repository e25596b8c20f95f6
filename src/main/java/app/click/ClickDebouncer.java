/*
 * Filters repeated clicks. A click on a view whose id differs from the previous one always passes.
 * A repeat on the same id passes only after more than 500 ms since the last passed click.
 */
package app.click;

import android.view.View;

public abstract class ClickDebouncer implements View.OnClickListener {

    public long lastClickTime = 0;

    public int lastViewId = 0;

    public final void handleClick(View v, long clickTime) {
        lastClickTime = clickTime;
        onDebouncedClick(v);
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int viewId = v.getId();
        if (lastViewId != viewId) {
            lastViewId = viewId;
            handleClick(v, currentTime);
            return;
        }
        // The check is strictly greater than 500, so after a click at 1000 a second click at 1500
        // is dropped and one at 1501 fires.
        if (currentTime - lastClickTime > 500) {
            handleClick(v, currentTime);
        }
    }

    public abstract void onDebouncedClick(View v);
}
