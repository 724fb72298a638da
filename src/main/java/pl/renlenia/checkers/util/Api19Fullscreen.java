/*
 * From API 19, level 3 also asks for immersive mode: sticky when bit value 2 of flags is set and
 * plain otherwise; lower levels keep the API 16 flags.
 */
package pl.renlenia.checkers.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

import pl.renlenia.checkers.util.FullscreenController.VisibilityListener;

@TargetApi(19)
class Api19Fullscreen extends Api16Fullscreen {
    Api19Fullscreen(Activity activity, int level, int flags, VisibilityListener listener) {
        super(activity, level, flags, listener);
    }

    @Override
    protected int systemUiFlags() {
        int flags = super.systemUiFlags();
        if (level == 3) {
            flags |= (this.flags & 2) != 0 ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        return flags;
    }
}
