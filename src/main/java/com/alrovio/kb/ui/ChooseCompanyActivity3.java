/*
 * Screen that lists companies in a grid. On load it posts the stored yun_id to the supplier
 * service, parses the reply into CompanyBean2 and hands the list to ChooseCompanyAdapter2. Tapping
 * a cell opens NewProductActivity2 with that company's supplier id as parterMid. The data field
 * links parsing and clicks, since the click handler indexes into it by grid position. The back
 * arrow and the close button both finish the activity.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ChooseCompanyAdapter2;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.CompanyBean1;
import com.alrovio.kb.bean.CompanyBean2;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择定制公司界面
 */
public class ChooseCompanyActivity3 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;//返回
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;//标题
    @Bind(R.id.ftv_top_right)
    FontTextView mTVRight;//右边的关闭
    @Bind(R.id.gv_company)
    GridViewHeight mGvCompany;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;//清空
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;//语音
    private ChooseCompanyAdapter2 mAdapter;
    private List<Integer> tagId = new ArrayList<>();
    private List<CompanyBean1.DataBean> tags;
    private String mKeyWord = "";
    /**
     * Last successfully parsed company list. The same list is given to the adapter, so a grid
     * position maps directly to an index here.
     */
    private List<CompanyBean2.DataBean> data;
    private String position="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_company2);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText(getString(R.string.choose_company));//标题
        // The close button is hidden, so of the two top-bar handlers only the back arrow can be
        // reached on this screen.
        mTVRight.setVisibility(View.GONE);
        mTVRight.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);

        mAdapter = new ChooseCompanyAdapter2(mContext);
        mGvCompany.setAdapter(mAdapter);
        mGvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(mContext, NewProductActivity2.class);
                // Looks up the supplier id of the tapped cell; for example, tapping the third cell
                // sends data.get(2).getSupplierId() as parterMid.
                intent.putExtra("parterMid", data.get(position).getSupplierId());
                startActivity(intent);
            }
        });
    }

    private void initIntent() {
        position = getIntent().getStringExtra("position");
    }

    @Override
    protected void requestData() {
        // The loading dialog opens before the async post, and each of the two callbacks closes it,
        // whether or not the reply parses.
        showLoading(getString(R.string.request_network));
        // Sends yun_id from shared preferences, falling back to a fixed default when none is
        // stored, plus an empty customType.
        OkHttpUtils.post()
                .url("https://www.insurance-app.example/service/base/app/companycustomizedproduct/supplier")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("customType", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, and the grid keeps whatever it showed
                        // before.
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * A non-zero err shows the server's info text and keeps the old list. Any exception, including
     * a body that does not parse, shows the generic data_error message instead.
     */
    private void parseData(String response){
        try {
            CompanyBean2 mData=JSONUtil.fromJson(response,CompanyBean2.class,mContext);
            if (mData.getErr()!=0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            data=mData.getData();
            mAdapter.setData(data,"");
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_voive://语音
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_top_right:
                // Sets activity_close as the exit animation, with no enter animation, before
                // finishing.
                overridePendingTransition(0, R.anim.activity_close);
                finish();
                break;
        }
    }
}
