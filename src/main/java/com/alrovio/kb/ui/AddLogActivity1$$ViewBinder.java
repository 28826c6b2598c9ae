/*
 * Binds the note-editing activity's view fields to the views in its layout, and clears them again.
 * bind looks up each id in the given source through the finder and then casts the view to the
 * field's declared type. unbind sets the same fourteen fields to null, so the activity stops
 * holding those views. The activity's fields are package-private, which lets this class in the
 * same package assign them directly.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;
import com.alrovio.kb.weight.ListViewHeight;
import com.alrovio.kb.weight.voice.AudioRecordButton;

public class AddLogActivity1$$ViewBinder<T extends AddLogActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary reused for every lookup; each found view is cast and stored in its field
    // before the next lookup replaces it.
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    // castView converts to the target field's type through generics, so a layout view of the wrong
    // class fails here rather than later.
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    view = finder.findRequiredView(source, R.id.lv_voice, "field 'mLvVoice'");
    target.mLvVoice = finder.castView(view, R.id.lv_voice, "field 'mLvVoice'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'mLlVoice'");
    target.mLlVoice = finder.castView(view, R.id.ll_voice, "field 'mLlVoice'");
    view = finder.findRequiredView(source, R.id.iea_iv_voiceLine, "field 'ieaIvVoiceLine'");
    target.ieaIvVoiceLine = finder.castView(view, R.id.iea_iv_voiceLine, "field 'ieaIvVoiceLine'");
    view = finder.findRequiredView(source, R.id.iea_ll_singer, "field 'ieaLlSinger'");
    target.ieaLlSinger = finder.castView(view, R.id.iea_ll_singer, "field 'ieaLlSinger'");
    view = finder.findRequiredView(source, R.id.iea_tv_voicetime1, "field 'ieaTvVoicetime1'");
    target.ieaTvVoicetime1 = finder.castView(view, R.id.iea_tv_voicetime1, "field 'ieaTvVoicetime1'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_date, "field 'mTvTime'");
    // The recorder control is stored in mEmTvBtn, whose type is AudioRecordButton, not a plain
    // text view.
    view = finder.findRequiredView(source, R.id.arb_voice, "field 'mEmTvBtn'");
    target.mEmTvBtn = finder.castView(view, R.id.arb_voice, "field 'mEmTvBtn'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTvRight1 = null;
    target.mLvVoice = null;
    target.mEtContent = null;
    target.mLlVoice = null;
    target.ieaIvVoiceLine = null;
    target.ieaLlSinger = null;
    target.ieaTvVoicetime1 = null;
    target.mTvTime = null;
    target.mEmTvBtn = null;
    target.gv = null;
    target.mTvAdd = null;
  }
}
