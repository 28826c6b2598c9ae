package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.base.BaseBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.utils.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Company filter for the product lists. Row 0 is "全部" (no filter, id ""), then the partner
 * companies from com_list. The caller passes its last pick as "position", which is shown checked;
 * a tap returns "name", "position" (the row index as text) and "id" with result code 100.
 */
public class ChooseCompanyActivity extends BaseActivity implements View.OnClickListener {

    private ListView mLvCompany;
    /**
     * Parallel to the rows of the list: names shown, ids returned. Index 0 is the "all" row.
     */
    private List<String> mNames = new ArrayList<>();
    private List<String> mIds = new ArrayList<>();
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_company);
    }

    @Override
    protected void initView() {
        mContext = this;
        TextView mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        LinearLayout mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mLvCompany = (ListView) findViewById(R.id.lv_company);
        mTvTitle.setText(getString(R.string.choose_company));
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // A missing or non-numeric position checks the "all" row.
        try {
            position = Integer.parseInt(getIntent().getStringExtra("position"));
        } catch (Exception e) {
            position = 0;
        }
        mNames.add("全部");
        mIds.add("");
        mLvCompany.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        showList();
        mLvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("name", mNames.get(i));
                intent.putExtra("position", "" + i);
                intent.putExtra("id", mIds.get(i));
                setResult(100, intent);
                finish();
            }
        });
    }

    private void showList() {
        mLvCompany.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, mNames));
        if (position >= 0 && position < mNames.size()) {
            mLvCompany.setItemChecked(position, true);
            mLvCompany.setSelection(position);
        }
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url(Urls.com_list)
                .addHeader("client", "android")
                .addParams("kb", KB.kb("com_list"))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the "all" row stays, so the filter can still be cleared.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * A non-zero err shows the server's info and keeps only the "all" row. Rows without a name are
     * skipped.
     */
    private void parseData(String response) {
        try {
            ComListBean mData = JSONUtil.fromJson(response, ComListBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            if (mData.getData() != null) {
                for (ComListBean.DataBean bean : mData.getData()) {
                    if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                        mNames.add(bean.getName());
                        mIds.add(bean.getId());
                    }
                }
            }
            showList();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * Reply of com_list. The company id is also accepted under "cid" or "com_id", and the name
     * under "com_name", as the other company lists of the server name them.
     */
    public static class ComListBean extends BaseBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            @SerializedName(value = "id", alternate = {"cid", "com_id"})
            private String id;
            @SerializedName(value = "name", alternate = {"com_name"})
            private String name;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
