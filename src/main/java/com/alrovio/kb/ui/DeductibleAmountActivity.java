/*
 * Shows a list of add and deduct amounts for one date, type and tax mode. initView reads those
 * three values from the launching Intent and sets the title from the tax value. requestData posts
 * them with the stored uid and token and relies on initView having set them first. parseData turns
 * the JSON reply into a CjAdapter on the list, and errors only show a toast.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CjAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ChengjiBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 加扣款金额
 */
public class DeductibleAmountActivity extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView  mTvTitle;
@Bind(R.id.top_ll_back)
LinearLayout mLLBack;
    @Bind(R.id.lv)
    ListView lv;
    /**
     * Defaulting to empty means a missing extra is sent as an empty parameter and equals() below
     * never sees null.
     */
    private String type="";
    private String date="";
    private String tax="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_deductible_amount);

    }

    @Override
    protected void initView() {
        mContext=this;
        // A missing or empty extra becomes an empty string; the extra is read once for the test
        // and again for the value.
        type= TextUtils.isEmpty(getIntent().getStringExtra("type"))?"":getIntent().getStringExtra("type");
        date=TextUtils.isEmpty(getIntent().getStringExtra("date"))?"":getIntent().getStringExtra("date");
        tax=TextUtils.isEmpty(getIntent().getStringExtra("tax"))?"":getIntent().getStringExtra("tax");
        // Only tax values "1" (pre-tax) and "2" (after-tax) set a title; any other value leaves
        // the layout's own title text.
        if(tax.equals("1")){
            mTvTitle.setText("加扣款金额(税前)");
        }
        if(tax.equals("2")){
            mTvTitle.setText("加扣款金额(税后)");
        }

        // The back container is hidden by default in the shared top bar layout only as far as this
        // call shows; here it is made visible and just closes the screen.
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    protected void requestData() {
        // The dialog opened here is closed in both callbacks below.
        showLoading(getString(R.string.request_network));

        // yun_id and third_cid are fixed literals here, while FycActivity and GgActivity read them
        // from SpUtils with these same values as fallbacks.
        OkHttpUtils.post().url("https://api.insurance.example/kb/v1/my/grade/add/new/deduction")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", date)
                .addParams("tax", tax)
                .addParams("type", type+"")
                .addParams("yun_id", "296")
                .addParams("third_cid", "34905")
                .build().execute(new StringCallback() {
            // On failure the log entry is written, a toast is shown and the dialog closed. The list
            // keeps its previous contents.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
                ToastUtils.showToast(mContext, "网络请求失败");
                dismissLoading();//dismiss loading dialog
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG",response);
                // The reply is parsed before the dialog is dismissed, so a parse error toast
                // appears while the dialog is still open.
                parseData(response);
                dismissLoading();//dismiss loading dialog
            }
        });
    }

    /**
     * A non-zero err shows the server's info text and keeps the current list; otherwise the
     * reply's data_list replaces the adapter outright. Any exception, such as malformed JSON or a
     * missing data object, ends in the data_error toast.
     */
    private void parseData(String response) {
        try {
            ChengjiBean mData= JSONUtil.fromJson(response,ChengjiBean.class);
            if(mData.getErr()!=0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            lv.setAdapter(new CjAdapter(mContext,mData.getData().getData_list()));

        } catch (Exception e) {
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }
}
