/*
 * Connects the six @Bind fields of ReadGuideActivity to views in a layout source. bind looks up
 * each id through the ButterKnife Finder and casts the view to the field's declared type. unbind
 * sets the same fields back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class ReadGuideActivity$$ViewBinder<T extends ReadGuideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the bound layout, because findRequiredView reports a missing view using
   * the quoted field description. The two PDF fields have different classes, so pdfView must be a
   * com.joanzapata PDFView and pdfView1 a barteksc PDFView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_left_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_left_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfView, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.wv_datail, "field 'mWvDetail'");
    target.mWvDetail = finder.castView(view, R.id.wv_datail, "field 'mWvDetail'");
    view = finder.findRequiredView(source, R.id.pdfView1, "field 'pdfView1'");
    target.pdfView1 = finder.castView(view, R.id.pdfView1, "field 'pdfView1'");
  }

  /**
   * Clears all six references so the activity stops pointing at its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvDelete = null;
    target.pdfView = null;
    target.mWvDetail = null;
    target.pdfView1 = null;
  }
}
