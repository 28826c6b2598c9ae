/*
 * Binds MainActivity's radio group and its five radio buttons to the activity's fields, and clears
 * them again on unbind. The pager is not bound here; MainActivity looks it up itself.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these six ids fails at that field with its
   * quoted description, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_main, "field 'mRgmain'");
    target.mRgmain = finder.castView(view, R.id.rg_main, "field 'mRgmain'");
    view = finder.findRequiredView(source, R.id.rb_main, "field 'rb_main'");
    target.rb_main = finder.castView(view, R.id.rb_main, "field 'rb_main'");
    view = finder.findRequiredView(source, R.id.rb_main_main, "field 'rb_main_main'");
    target.rb_main_main = finder.castView(view, R.id.rb_main_main, "field 'rb_main_main'");
    view = finder.findRequiredView(source, R.id.rb_baoku, "field 'rb_baoku'");
    target.rb_baoku = finder.castView(view, R.id.rb_baoku, "field 'rb_baoku'");
    view = finder.findRequiredView(source, R.id.rb_youpei, "field 'rb_youpei'");
    target.rb_youpei = finder.castView(view, R.id.rb_youpei, "field 'rb_youpei'");
    view = finder.findRequiredView(source, R.id.rb_txl, "field 'rb_txl'");
    target.rb_txl = finder.castView(view, R.id.rb_txl, "field 'rb_txl'");
  }

  /**
   * All six references are dropped, so the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mRgmain = null;
    target.rb_main = null;
    target.rb_main_main = null;
    target.rb_baoku = null;
    target.rb_youpei = null;
    target.rb_txl = null;
  }
}
