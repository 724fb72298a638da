/*
 * Wires MainActivity's five buttons to its click handlers. Each button is looked up by id, kept in
 * a field and given a debouncing listener that calls the matching method on the activity. No view
 * is stored in the activity itself, so unbind only removes the listeners and clears the
 * references; calling it a second time throws because target is already null.
 */
package pl.renlenia.checkers.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.renlenia.checkers.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These button fields exist only so unbind can reach the same views again.
   */
  private View viewPlay;

  private View viewSettings;

  private View viewRate;

  private View viewQuit;

  private View viewPrivacyPolicy;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted method name appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.main_play_button, "method 'onPlayClick'");
    viewPlay = view;
    // Rapid repeated taps are collapsed into one, so a single press opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_settings_button, "method 'onSettingsClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_rate_button, "method 'onRateClick'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_quit_button, "method 'onQuitClick'");
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_privacy_policy, "method 'onPrivacyPolicyClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so taps after unbinding do nothing.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
