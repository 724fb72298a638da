/*
 * On API 14, level 2 or more adds navigation-bar hiding, and that flag instead of low profile then
 * decides in the inherited callback whether the bars are hidden.
 */
package pl.renlenia.checkers.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

import pl.renlenia.checkers.util.FullscreenController.VisibilityListener;

@TargetApi(14)
class Api14Fullscreen extends Api11Fullscreen {
    Api14Fullscreen(Activity activity, int level, int flags, VisibilityListener listener) {
        super(activity, level, flags, listener);
    }

    @Override
    protected int systemUiFlags() {
        int flags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        if (level >= 2) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        return flags;
    }

    @Override
    protected int hideMask() {
        if (level >= 2) {
            return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        return View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }
}
