/*
 * Shows the personal introduction editor. initView sets the title, makes the back row finish the
 * activity and attaches a watcher to the text field that keeps a character counter beside it up to
 * date. Nothing is loaded or saved here, because requestData is empty.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

/**
 * 个人介绍页面
 *
 */

public class MyIntroduceActivity extends BaseActivity {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_num)
    TextView mTvNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_introduce);
    }

    @Override
    protected void initView() {

        mContext = this;
        mTvTitle.setText("个人介绍");
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyIntroduceActivity.this.finish();
            }
        });

        // Only afterTextChanged does any work, and the other two callbacks are empty because
        // TextWatcher requires them. The counter therefore keeps its layout text until the first
        // edit.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            // Counts the trimmed text, so leading and trailing spaces are not counted: typing "
            // hi " shows "2/200". The 200 is only displayed text, and nothing in this watcher
            // limits input to it.
            mTvNum.setText(editable.toString().trim().length()+"/200");
            }
        });

    }

    @Override
    protected void requestData() {

    }
}
