/*
 * Binds twelve views of ContactsListActivity: bind finds each one by resource id in source and
 * casts it into the matching field of target, and unbind sets the same twelve fields back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class ContactsListActivity$$ViewBinder<T extends com.alrovio.kb.ui.ContactsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids makes binding fail with the
   * quoted field description instead of leaving that field null. castView converts the found View
   * to the declared type of the field it is assigned to. The fields are written directly, so they
   * must stay non-private in the activity.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ll_new_contact, "field 'mLlNewContact'");
    target.mLlNewContact = finder.castView(view, R.id.ll_new_contact, "field 'mLlNewContact'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
    target.mLlEmpty = finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
    view = finder.findRequiredView(source, R.id.ll_contact_top, "field 'mLLConTop'");
    target.mLLConTop = finder.castView(view, R.id.ll_contact_top, "field 'mLLConTop'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.list_view, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_add_cont, "field 'mTvAddCont'");
    target.mTvAddCont = finder.castView(view, R.id.tv_add_cont, "field 'mTvAddCont'");
    view = finder.findRequiredView(source, R.id.ll_lead_cont, "field 'mLlLeadCont'");
    target.mLlLeadCont = finder.castView(view, R.id.ll_lead_cont, "field 'mLlLeadCont'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.tv_dialog, "field 'dialog'");
  }

  /**
   * Clears every reference that bind set, so the activity no longer holds its views. The fields
   * stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvAddress = null;
    target.mTvRight = null;
    target.mLlNewContact = null;
    target.mLlEmpty = null;
    target.mLLConTop = null;
    target.mLv = null;
    target.mTvAddCont = null;
    target.mLlLeadCont = null;
    target.sidebar = null;
    target.dialog = null;
  }
}
