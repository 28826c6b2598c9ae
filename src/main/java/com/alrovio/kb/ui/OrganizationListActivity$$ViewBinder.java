/*
 * Binds eight views of the organization list screen to the matching fields of an
 * OrganizationListActivity. bind() looks up each view by its resource id under the given source,
 * casts it to the field's declared type and assigns it. unbind() sets the same fields back to
 * null.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class OrganizationListActivity$$ViewBinder<T extends com.alrovio.kb.ui.OrganizationListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView requires each id to be present in the source. The description string names
   * the target field, so a failed lookup or cast can say which field could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'top_ll_back'");
    target.top_ll_back = finder.castView(view, R.id.top_ll_back, "field 'top_ll_back'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.org_list, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.org_list, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'empty'");
    target.empty = finder.castView(view, R.id.ll_empty_view, "field 'empty'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_search, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'mLLCom'");
    target.mLLCom = finder.castView(view, R.id.ll_company, "field 'mLLCom'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCom'");
    target.mTvCom = finder.castView(view, R.id.tv_company, "field 'mTvCom'");
  }

  /**
   * Clears exactly the fields that bind() assigned, so the target no longer keeps references to
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.top_ll_back = null;
    target.mTvTitle = null;
    target.xRecyclerView = null;
    target.empty = null;
    target.et_content = null;
    target.mTvDelete = null;
    target.mLLCom = null;
    target.mTvCom = null;
  }
}
