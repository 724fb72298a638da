/*
 * Fullscreen handling from API 11: apply writes the flags from systemUiFlags to the window's decor
 * view, and the system's visibility callback tests hideMask to decide whether the bars count as
 * hidden. Hiding hides the action bar, sets the window's FLAG_FULLSCREEN and reports invisible
 * through notifyVisibility; showing undoes both and reports visible. Subclasses change the result
 * by overriding systemUiFlags, hideMask, hideBars and showBars, which the final callback calls.
 */
package pl.renlenia.checkers.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import pl.renlenia.checkers.util.FullscreenController.FullscreenImpl;
import pl.renlenia.checkers.util.FullscreenController.VisibilityListener;

@TargetApi(11)
class Api11Fullscreen extends FullscreenImpl implements View.OnSystemUiVisibilityChangeListener {
    final View decorView;

    Api11Fullscreen(Activity activity, int level, int flags, VisibilityListener listener) {
        super(activity, level, flags, listener);
        decorView = this.activity.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(this);
    }

    @Override
    void apply() {
        decorView.setSystemUiVisibility(systemUiFlags());
    }

    protected int systemUiFlags() {
        return View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    protected int hideMask() {
        return View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    protected void hideBars() {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.hide();
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        notifyVisibility(false);
    }

    protected void showBars() {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.show();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        notifyVisibility(true);
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Any bit of hideMask present in the reported flags counts as hidden; at this level only
        // low profile is tested.
        if ((visibility & hideMask()) != 0) {
            hideBars();
        } else {
            showBars();
        }
    }
}
