/*
 * Shows a menu of tool entries and turns each tap into navigation to another screen.
 * setContentview supplies the layout whose views the generated binder injects into the annotated
 * fields. initView titles the header and registers the activity as the click listener of every
 * entry. onClick maps the tapped view's ID to a finish or a startActivity call, and most entries
 * pass a string extra that the target screen reads.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

public class ZygjToolActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Each field is filled by the matching ViewBinder during bind and is null before that and
     * after unbind.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_ddyy)
    LinearLayout mLlDdyy;
    @Bind(R.id.ll_fzjg)
    LinearLayout mLlFzjg;
    @Bind(R.id.ll_tbgz)
    LinearLayout mLlTbgz;
    @Bind(R.id.ll_hkyh)
    LinearLayout mLLHkyh;
    @Bind(R.id.ll_bqgz)
    LinearLayout mLLBqgz;
    @Bind(R.id.ll_child)
    LinearLayout mLlChild;
    @Bind(R.id.ll_car_hn)
    LinearLayout mLlCarHn;
    @Bind(R.id.ll_car_bj)
    LinearLayout mLLCarBj;
    @Bind(R.id.ll_bqgz_new)
    LinearLayout mLlBqNew;
    @Bind(R.id.ll_bk)
    LinearLayout mLlBk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_zygj_tool);
    }

    /**
     * All eleven clickable containers share this activity as their listener, so a new entry needs
     * both a field here and a case in onClick.
     */
    @Override
    protected void initView() {
        mTvTitle.setText("展业工具");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLlDdyy.setOnClickListener(this);
        mLlFzjg.setOnClickListener(this);
        mLlTbgz.setOnClickListener(this);
        mLLHkyh.setOnClickListener(this);
        mLLBqgz.setOnClickListener(this);
        mLlChild.setOnClickListener(this);
        mLlCarHn.setOnClickListener(this);
        mLlBqNew.setOnClickListener(this);
        mLLCarBj.setOnClickListener(this);
        mLlBk.setOnClickListener(this);
    }

    @Override

    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        // A view whose ID has no case falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            // The ll_ddyy, ll_fzjg and ll_bk entries start their screens without any extras.
            case R.id.ll_ddyy:
                Intent intentHos = new Intent(mContext, HospitalListActivity.class);
                startActivity(intentHos);
                break;
            case R.id.ll_fzjg:
                Intent intentOrg = new Intent(mContext, OrganizationListActivity.class);
                startActivity(intentOrg);
                break;
            case R.id.ll_tbgz:
                Intent intent = new Intent(mContext, ZygjHbActivity.class);
                intent.putExtra("flag", "保险公司核保规则");
                startActivity(intent);
                break;
            // ZygjYhActivity shows this flag as its title, sends it as the type parameter of its
            // company request and forwards it to the screens it opens.
            case R.id.ll_hkyh:
                Intent intentzhyhyh = new Intent(mContext, ZygjYhActivity.class);
                intentzhyhyh.putExtra("flag", "保险公司划款银行");
                startActivity(intentzhyhyh);
                break;
            case R.id.ll_bqgz:
                Intent bqgz = new Intent(mContext, ZygjGzActivity.class);
                bqgz.putExtra("flag", "投保方式和资料");
                startActivity(bqgz);
                break;
            case R.id.ll_child:
                Intent child = new Intent(mContext, ChildActivity.class);
                child.putExtra("flag", "儿童年龄身高体重对照表");
                startActivity(child);
                break;
            // Both car entries open the same ZyCarActivity and differ only in the extra. They use
            // the key title rather than flag.
            case R.id.ll_car_hn:
                Intent cartyHn = new Intent(mContext, ZyCarActivity.class);
                cartyHn.putExtra("title", "河南车险体验");
                startActivity(cartyHn);
                break;
            case R.id.ll_car_bj:
                Intent cartyBj = new Intent(mContext, ZyCarActivity.class);
                cartyBj.putExtra("title", "北京车险体验");
                startActivity(cartyBj);
                break;
            case R.id.ll_bqgz_new:
                Intent bqgzzz = new Intent(mContext, ZygjBqActivity.class);
                bqgzzz.putExtra("flag", "保险公司保全规则");
                startActivity(bqgzzz);
                break;
            case R.id.ll_bk:
                Intent bankIntent = new Intent(mContext, BaoKuActivity.class);
                startActivity(bankIntent);
                break;
        }
    }
}
