/*
 * Wires the four @Bind views of BaokuFragment: bind finds each id in the source, casts the view to
 * the field's type and stores it on the target, and unbind clears the same fields.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class BaokuFragment$$ViewBinder<T extends com.alrovio.kb.fragment.BaokuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing or its view has the wrong type, the Finder reports an error that names the
   * field given as the third argument.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrvPro'");
    target.mXrvPro = (XRecyclerView) finder.castView(view, R.id.xrv_pro, "field 'mXrvPro'");
    view = (View) finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = (View) finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = (FontTextView) finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
  }

  /**
   * Any use of these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mXrvPro = null;
    target.mTvCompany = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
  }
}
