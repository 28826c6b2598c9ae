/*
 * Connects OrderInforFragment's eight TextView fields to views in its inflated layout through
 * ButterKnife, and clears them again on unbind. bind looks up each id in source with
 * findRequiredView, which fails with the given field description when the id is missing, and then
 * casts the view to the field's type. unbind sets all eight fields back to null, so the fragment
 * holds no view references afterwards.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

// Injector for OrderInforFragment$$ViewBinder<T extends OrderInforFragment>
public class OrderInforFragment$$ViewBinder<T extends OrderInforFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * castView's generic return takes its type from each field's declared type, so no explicit cast
   * appears here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // field 'mTvCom'
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCom'");
    target.mTvCom = finder.castView(view, R.id.tv_company, "field 'mTvCom'");
    // field 'tv_bdzt'
    view = finder.findRequiredView(source, R.id.tv_bdzt, "field 'tv_bdzt'");
    target.tv_bdzt = finder.castView(view, R.id.tv_bdzt, "field 'tv_bdzt'");
    // field 'tv_bxjh'
    view = finder.findRequiredView(source, R.id.tv_bxjh, "field 'tv_bxjh'");
    target.tv_bxjh = finder.castView(view, R.id.tv_bxjh, "field 'tv_bxjh'");
    // field 'tv_bdhm'
    view = finder.findRequiredView(source, R.id.tv_bdhm, "field 'tv_bdhm'");
    target.tv_bdhm = finder.castView(view, R.id.tv_bdhm, "field 'tv_bdhm'");
    // field 'tv_jfqj'
    view = finder.findRequiredView(source, R.id.tv_jfqj, "field 'tv_jfqj'");
    target.tv_jfqj = finder.castView(view, R.id.tv_jfqj, "field 'tv_jfqj'");
    // field 'tv_jffs'
    view = finder.findRequiredView(source, R.id.tv_jffs, "field 'tv_jffs'");
    target.tv_jffs = finder.castView(view, R.id.tv_jffs, "field 'tv_jffs'");
    // field 'tv_jbbf'
    view = finder.findRequiredView(source, R.id.tv_jbbf, "field 'tv_jbbf'");
    target.tv_jbbf = finder.castView(view, R.id.tv_jbbf, "field 'tv_jbbf'");
    // field 'tv_sxrq'
    view = finder.findRequiredView(source, R.id.tv_sxrq, "field 'tv_sxrq'");
    target.tv_sxrq = finder.castView(view, R.id.tv_sxrq, "field 'tv_sxrq'");
  }

  /**
   * Must clear exactly the fields bind assigns; a field added to the fragment needs a matching
   * line in both methods.
   */
  @Override public void unbind(T target) {
    target.mTvCom = null;
    target.tv_bdzt = null;
    target.tv_bxjh = null;
    target.tv_bdhm = null;
    target.tv_jfqj = null;
    target.tv_jffs = null;
    target.tv_jbbf = null;
    target.tv_sxrq = null;
  }
}
