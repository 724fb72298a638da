/*
 * Connects AndroidLauncher to its layout. The constructor finds each view by id, stores it in the
 * activity's fields and attaches click listeners that forward the back and restart buttons to
 * onBackClick and onRestartClick. unbind reverses this by clearing those fields and listeners; it
 * may run only once, because a second call finds no target and throws.
 */
package pl.renlenia.checkers.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.renlenia.checkers.R;

public class AndroidLauncher_ViewBinding implements Unbinder {
  private AndroidLauncher target;

  /**
   * Kept only so unbind can remove this button's listener; viewRestart serves the same purpose.
   */
  private View viewBack;

  private View viewRestart;

  public AndroidLauncher_ViewBinding(final AndroidLauncher target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw if the id is missing or the view has the wrong
    // type, and the quoted text names the field or method in that error.
    target.mPlayerWhite = Utils.findRequiredViewAsType(source, R.id.launcher_white_player, "field 'mPlayerWhite'", TextView.class);
    target.mPlayerBlack = Utils.findRequiredViewAsType(source, R.id.launcher_black_player, "field 'mPlayerBlack'", TextView.class);
    target.mPlayerWhiteContainer = Utils.findRequiredView(source, R.id.launcher_player_white_container, "field 'mPlayerWhiteContainer'");
    target.mPlayerBlackContainer = Utils.findRequiredView(source, R.id.launcher_player_black_container, "field 'mPlayerBlackContainer'");
    target.mPlayerWhiteIcon = Utils.findRequiredView(source, R.id.launcher_player_white_icon, "field 'mPlayerWhiteIcon'");
    target.mPlayerBlackIcon = Utils.findRequiredView(source, R.id.launcher_player_black_icon, "field 'mPlayerBlackIcon'");
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.launcher_time, "field 'mTimeText'", TextView.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.launcher_game_frame, "field 'mFrame'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.launcher_back, "method 'onBackClick'");
    viewBack = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.launcher_restart, "method 'onRestartClick'");
    viewRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestartClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the activity's fields can still
    // be nulled below.
    AndroidLauncher target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerWhite = null;
    target.mPlayerBlack = null;
    target.mPlayerWhiteContainer = null;
    target.mPlayerBlackContainer = null;
    target.mPlayerWhiteIcon = null;
    target.mPlayerBlackIcon = null;
    target.mTimeText = null;
    target.mFrame = null;

    // Removing the listeners keeps later taps from reaching the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRestart.setOnClickListener(null);
    viewRestart = null;
  }
}
