/*
 * Binds a DialogRateMe to its layout. The constructor finds the "don't again" checkbox and wires
 * both the no and yes buttons to the dialog's single onViewClicked handler through debouncing
 * listeners. unbind undoes this once: it clears the target reference first, so a second call
 * throws.
 */
package com.core.mp3.ui.custom;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class DialogRateMe_ViewBinding implements Unbinder {
  private DialogRateMe target;

  private View cmdNoView;
  private View cmdYesView;

  public DialogRateMe_ViewBinding(DialogRateMe target, View source) {
    this.target = target;

    View view;
    target.dontAgain = Utils.findRequiredViewAsType(source, R.id.dont_again, "field 'dontAgain'", CheckBox.class);
    // Both buttons share one handler, which receives the clicked view to tell them apart; each
    // view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.cmd_no, "method 'onViewClicked'");
    cmdNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmd_yes, "method 'onViewClicked'");
    cmdYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogRateMe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dontAgain = null;

    cmdNoView.setOnClickListener(null);
    cmdNoView = null;
    cmdYesView.setOnClickListener(null);
    cmdYesView = null;
  }
}
