/*
 * Chooses one fullscreen strategy at construction by the device's SDK level (19, 16, 14, 11 or
 * older) and forwards hide to it. FullscreenImpl holds the level and flags that each strategy
 * reads. Its notifyVisibility records the state in uiVisible and calls the optional listener at
 * once. hide first removes any pending hideTask from the main-thread handler, then applies the
 * flags.
 */
package pl.renlenia.checkers.util;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

/**
 * Fullscreen helper that picks an implementation by API level.
 */
public final class FullscreenController {
    private final FullscreenImpl impl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Calls hide when posted to handler; cancelHide removes it if it is still pending.
     */
    private final Runnable hideTask = new HideRunnable();

    public FullscreenController(Activity activity, int level, int flags) {
        this(activity, level, flags, null);
    }

    public FullscreenController(Activity activity, int level, int flags, VisibilityListener listener) {
        final int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk >= 19) {
            impl = new Api19Fullscreen(activity, level, flags, listener);
        } else if (sdk >= 16) {
            impl = new Api16Fullscreen(activity, level, flags, listener);
        } else if (sdk >= 14) {
            impl = new Api14Fullscreen(activity, level, flags, listener);
        } else if (sdk >= 11) {
            impl = new Api11Fullscreen(activity, level, flags, listener);
        } else {
            impl = new LegacyFullscreen(activity, level, flags, listener);
        }
    }

    private void cancelHide() {
        handler.removeCallbacks(hideTask);
    }

    public void hide() {
        cancelHide();
        impl.apply();
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private class HideRunnable implements Runnable {
        @Override
        public void run() {
            hide();
        }
    }

    abstract static class FullscreenImpl {
        final Activity activity;
        final VisibilityListener listener;
        final int level;
        final int flags;
        boolean uiVisible = true;

        FullscreenImpl(Activity activity, int level, int flags, VisibilityListener listener) {
            this.activity = activity;
            this.level = level;
            this.flags = flags;
            this.listener = listener;
        }

        abstract void apply();

        void notifyVisibility(boolean visible) {
            uiVisible = visible;
            VisibilityListener l = listener;
            if (l != null) {
                l.onVisibilityChanged(visible);
            }
        }
    }

    static class LegacyFullscreen extends FullscreenImpl {
        LegacyFullscreen(Activity activity, int level, int flags, VisibilityListener listener) {
            super(activity, level, flags, listener);
            // Bit value 1 of flags lets the window extend past the screen decorations; it is set
            // once here rather than in apply.
            if ((flags & 1) != 0) {
                this.activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }

        @Override
        void apply() {
            // At level 0 nothing happens; otherwise the window goes fullscreen and is reported
            // hidden, and this strategy never reports it visible again.
            if (level > 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                notifyVisibility(false);
            }
        }
    }
}
