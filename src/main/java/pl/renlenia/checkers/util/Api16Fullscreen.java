/*
 * From API 16, level 1 or more adds the stable, fullscreen-layout and fullscreen flags, and level
 * 2 or more also lays out behind the navigation bar. On visibility changes it no longer touches
 * the window flags and shows or hides the action bar only at level 0, while still reporting the
 * state through notifyVisibility.
 */
package pl.renlenia.checkers.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.view.View;

import pl.renlenia.checkers.util.FullscreenController.VisibilityListener;

@TargetApi(16)
class Api16Fullscreen extends Api14Fullscreen {
    Api16Fullscreen(Activity activity, int level, int flags, VisibilityListener listener) {
        super(activity, level, flags, listener);
    }

    @Override
    protected int systemUiFlags() {
        int flags = super.systemUiFlags();
        if (level >= 1) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            if (level >= 2) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
        }
        return flags;
    }

    @Override
    protected void hideBars() {
        if (level == 0) {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        notifyVisibility(false);
    }

    @Override
    protected void showBars() {
        if (level == 0) {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        notifyVisibility(true);
    }
}
