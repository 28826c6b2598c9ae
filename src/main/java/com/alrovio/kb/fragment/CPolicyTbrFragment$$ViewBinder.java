/*
 * Wires the fragment's two view fields: bind looks up the views with ids lv and ll_tbr in the
 * source, failing if either is absent, and casts them into the target; unbind sets both back to
 * null so the target stops holding them.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;

public class CPolicyTbrFragment$$ViewBinder<T extends com.alrovio.kb.fragment.CPolicyTbrFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_tbr, "field 'mLLTbr'");
    target.mLLTbr = finder.castView(view, R.id.ll_tbr, "field 'mLLTbr'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.mLLTbr = null;
  }
}
