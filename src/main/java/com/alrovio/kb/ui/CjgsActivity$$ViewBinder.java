/*
 * Binds seven annotated views of the settlement screen to their layout ids on bind: the title, the
 * back button and five amount fields. unbind sets all seven fields back to null. A missing id, or
 * a view that does not match a field's type, makes the finder fail with the quoted field name, so
 * the layout must contain every id listed here.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class CjgsActivity$$ViewBinder<T extends CjgsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = finder.findRequiredView(source, R.id.total_salary, "field 'total_salary'");
    target.total_salary = finder.castView(view, R.id.total_salary, "field 'total_salary'");
    view = finder.findRequiredView(source, R.id.person_ax, "field 'person_ax'");
    target.person_ax = finder.castView(view, R.id.person_ax, "field 'person_ax'");
    view = finder.findRequiredView(source, R.id.tv_gr, "field 'tv_gr'");
    target.tv_gr = finder.castView(view, R.id.tv_gr, "field 'tv_gr'");
    view = finder.findRequiredView(source, R.id.tv_zz, "field 'tv_zz'");
    target.tv_zz = finder.castView(view, R.id.tv_zz, "field 'tv_zz'");
    view = finder.findRequiredView(source, R.id.tv_jkk, "field 'mTvJkk'");
    target.mTvJkk = finder.castView(view, R.id.tv_jkk, "field 'mTvJkk'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to the views; code that reads these
    // fields after this point sees null.
    target.mTvTitle = null;
    target.mLLBack = null;
    target.total_salary = null;
    target.person_ax = null;
    target.tv_gr = null;
    target.tv_zz = null;
    target.mTvJkk = null;
  }
}
