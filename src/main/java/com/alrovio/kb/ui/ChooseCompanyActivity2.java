/*
 * Shows a grid of companies loaded in one request and opens HotProductActivity1 for the tapped
 * company. requestData posts a single request for up to 100 entries. parseData reads the reply
 * twice: once as CompanyBean1 for the rows kept in tags, and once as CompanyBean2 for what the
 * grid shows. A tap looks up tags by grid position and passes that row's vendor id on.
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

public class ChooseCompanyActivity2 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_top_right)
    FontTextView mTVRight;
    @Bind(R.id.gv_company)
    GridViewHeight mGvCompany;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;

    private ChooseCompanyAdapter2 mAdapter;
    /**
     * Rows from the last successful reply. It stays null until a reply arrives, so taps before
     * then open nothing.
     */
    private List<CompanyBean1.DataBean> tags;
    /**
     * Cleared on every tap, so each launch carries at most one vendor id.
     */
    private List<Integer> tagId = new ArrayList<>();
    private String mKeyWord = "";
    private String position = "";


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
        mTvTitle.setText(getString(R.string.choose_company));
        // The top-right button is hidden, which leaves the back bar as the visible way out; both
        // route to onClick.
        mTVRight.setVisibility(View.GONE);
        mTVRight.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);

        mAdapter = new ChooseCompanyAdapter2(mContext);
        mGvCompany.setAdapter(mAdapter);

        mGvCompany.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagId.clear();
                if (tags != null && tags.size() > 0) {
                    // The vendor id string is parsed as an int and sent as a one-element list
                    // under "tagId", so vendor "12" becomes [12].
                    tagId.add(Integer.parseInt(tags.get(position).getVendorId()));
                    Intent intent = new Intent(mContext, HotProductActivity1.class);
                    // The cast holds because tagId is created as an ArrayList.
                    intent.putIntegerArrayListExtra("tagId", (ArrayList<Integer>) tagId);
                    startActivity(intent);
                }
            }
        });
    }

    private void initIntent() {
        position = getIntent().getStringExtra("position");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Fetches page 1 with a page size of 100 and has no paging. Unlike the search screen, it
        // sends no client header or kb parameter.
        OkHttpUtils.post().url("https://api.insureapp.example/rest/ebao/recommend/app/hot/company")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("p", "1")
                .addParams("pagesize", "100")
                .build().execute(new StringCallback() {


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
            CompanyBean1 mData = JSONUtil.fromJson(response, CompanyBean1.class, mContext);
            // On a non-zero err only the server's info is shown, and tags and the grid stay as
            // they were.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // the same rows: their vendor ids for a tap, their names and logos for the grid
            tags = mData.getData();
            mAdapter.setData(JSONUtil.fromJson(response, CompanyBean2.class, mContext).getData(), "");
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftv_top_right:
                // Sets the close animation before finishing.
                overridePendingTransition(0, R.anim.activity_close);
                finish();
                break;
            case R.id.ftv_voive:
                break;
            // The back bar finishes without setting a result.
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
