/*
 * Connects TgEditActivity1's view fields and row clicks to the inflated layout. bind looks up each
 * view by id in the source, casts it to the field's type and assigns it. On the sex, id type,
 * profession and area rows it also installs a debounced listener that calls the activity's
 * onViewClicked. unbind sets the same fields back to null, so bind must run before any field is
 * used, and unbind only once the views are no longer needed.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrovio.kb.R;

public class TgEditActivity1$$ViewBinder<T extends com.alrovio.kb.ui.TgEditActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each assignment below reads the view found just
    // before it.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source, so every view here must exist in the layout.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    // The description names both the field and the click method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the raw view, and onViewClicked picks the action by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zjlx, "field 'tvZjlx'");
    target.tvZjlx = finder.castView(view, R.id.tv_zjlx, "field 'tvZjlx'");
    view = finder.findRequiredView(source, R.id.ll_zjlx, "field 'llZjlx' and method 'onViewClicked'");
    // A later setOnClickListener(null) on this row, as the activity does for a record that arrives
    // with an id number, removes this forwarding.
    target.llZjlx = finder.castView(view, R.id.ll_zjlx, "field 'llZjlx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_zjhm, "field 'etZjhm'");
    target.etZjhm = finder.castView(view, R.id.et_zjhm, "field 'etZjhm'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tv_zygz, "field 'tvZygz'");
    target.tvZygz = finder.castView(view, R.id.tv_zygz, "field 'tvZygz'");
    view = finder.findRequiredView(source, R.id.ll_zygz, "field 'llZygz' and method 'onViewClicked'");
    target.llZygz = finder.castView(view, R.id.ll_zygz, "field 'llZygz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_yxhm, "field 'etYxhm'");
    target.etYxhm = finder.castView(view, R.id.et_yxhm, "field 'etYxhm'");
    view = finder.findRequiredView(source, R.id.et_yzbm, "field 'etYzbm'");
    target.etYzbm = finder.castView(view, R.id.et_yzbm, "field 'etYzbm'");
    view = finder.findRequiredView(source, R.id.tv_szdq, "field 'tvSzdq'");
    target.tvSzdq = finder.castView(view, R.id.tv_szdq, "field 'tvSzdq'");
    view = finder.findRequiredView(source, R.id.ll_szdq, "field 'llSzdq' and method 'onViewClicked'");
    target.llSzdq = finder.castView(view, R.id.ll_szdq, "field 'llSzdq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_xxdz, "field 'etXxdz'");
    target.etXxdz = finder.castView(view, R.id.et_xxdz, "field 'etXxdz'");
    // tv_link and tv_top_right are bound as fields only; the activity wires their clicks itself.
    view = finder.findRequiredView(source, R.id.tv_link, "field 'mTvLink'");
    target.mTvLink = finder.castView(view, R.id.tv_link, "field 'mTvLink'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners set in bind stay attached to their views.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.etName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvZjlx = null;
    target.llZjlx = null;
    target.etZjhm = null;
    target.etTel = null;
    target.tvZygz = null;
    target.llZygz = null;
    target.etYxhm = null;
    target.etYzbm = null;
    target.tvSzdq = null;
    target.llSzdq = null;
    target.etXxdz = null;
    target.mTvLink = null;
    target.mTvRight = null;
  }
}
