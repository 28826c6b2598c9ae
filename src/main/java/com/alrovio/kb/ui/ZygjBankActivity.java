/*
 * Shows the bank order list with a remark, using the same layout, adapter and response shape as
 * ZygjActivity1, but with a fixed title and no company filter. initView reads only the type flag
 * from the intent and prepares the back bar and the list. requestData posts the stored ids and
 * that flag to the bank-order endpoint, and parseData loads the reply into the adapter and the
 * remark text. The loading indicator shown before the request is dismissed on both success and
 * error.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ZygjAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ZygjBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ZygjBankActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.lv)
    ListViewHeight mLv;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    private String flag="";
    private String comname="";

    private ZygjAdapter testPanelAdapter;
    List<ZygjBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        // Reuses ZygjActivity1's layout, so every id bound here must exist in that one layout
        // file.
        setContentView(R.layout.activity_zygj1);
    }

    @Override
    protected void initView() {
        // mContext is set first because the request, the parser and the toasts all use it.
        mContext=this;
        // Only the type filter comes from the intent; the title is fixed.
        flag=getIntent().getStringExtra("flag");
        mTvTitle.setText("核保与划款银行顺序");
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(this);

        DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        testPanelAdapter = new ZygjAdapter(mContext,dm);
        mLv.setAdapter(testPanelAdapter);
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Unlike ZygjActivity1, no company name is sent; the stored ids fall back to fixed
        // defaults when they are absent from preferences.
        OkHttpUtils.post().url("https://www.insure-app.example/service/base/app/exhibition/app/exhibition/bank/order")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("type", flag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                        dismissLoading();
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            ZygjBean mData = JSONUtil.fromJson(response, ZygjBean.class, mContext);
            // A nonzero err code shows the server's message and leaves the current list untouched.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            testPanelAdapter.setData(mData.getData().getList());
            testPanelAdapter.notifyDataSetChanged();
            mTvContent.setText( ""+mData.getData().getRemark());

        } catch (Exception e) {
            // Malformed JSON or missing nested data ends here and shows the generic data-error
            // toast instead of crashing.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back bar is the only view registered with this listener.
            case R.id.top_ll_back://返回
                finish();
                break;
            default:
                break;
        }
    }
}
