/*
 * Screen that lists organizations fetched page by page from a remote endpoint, filtered by a
 * search keyword, a region chosen in a three-level picker, and the stored latitude and longitude.
 * initView wires the views, loads the region lists and installs the search and picker listeners.
 * requestData posts the current filters and page, and its callback passes the body to updateUI,
 * which either replaces the list or appends to it. The fields mPage, mLoadMore, keyword and the
 * three region ids are shared by all these paths. Each path that starts a fresh search sets mPage
 * to 1 and mLoadMore to false before calling requestData.
 */
package com.alrovio.kb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.OrganizationListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.OrgListBean;
import com.alrovio.kb.utils.AreaFromFile;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.pickerview.OptionsPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrganizationListActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    @Bind(R.id.top_ll_back)
    LinearLayout top_ll_back;

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.org_list)
    XRecyclerView xRecyclerView;
    @Bind(R.id.ll_empty_view)
    RelativeLayout empty;

    @Bind(R.id.et_search)
    EditText et_content;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;

    @Bind(R.id.ll_company)
    LinearLayout mLLCom;
    @Bind(R.id.tv_company)
    TextView mTvCom;

    /**
     * Parallel nested lists for the picker: city.get(i) holds the cities of province.get(i), and
     * county.get(i).get(j) holds the districts of that city.
     */
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<>();

    /**
     * Id lists share their indices with the name lists above, so one picker position selects both
     * a name and the id sent to the server.
     */
    private ArrayList<String> provinceId = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<>();
    private OptionsPopupWindow pwCityOptions;

    private AreaFromFile areaFromFile;

    /**
     * Region ids stay empty until the user picks a region, so requests before that send empty
     * prov, city and county values.
     */
    private String district = "";
    private String privinceID1 = "";
    private String cityID1 = "";
    private String countyID1 = "";
    private String keyword = "";

    /**
     * Filled by loc() from SpUtils. They are sent with every request and passed to the adapter on
     * a fresh load.
     */
    private String lat = "";
    private String lng = "";

    private OrganizationListAdapter mAdapter;
    private OrgListBean mOrganization;

    /**
     * True while the pending request is a next-page append. updateUI and onError read it to decide
     * whether to append and whether to roll mPage back.
     */
    private boolean mLoadMore = false;
    private List<OrgListBean.DataBean> mTempOrganizationList = new ArrayList<>();

    /**
     * One-based page number sent as parameter "p".
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_organization_list);
    }

    @Override
    protected void initView() {
        // mContext must be set before loc() and AreaFromFile use it.
        mContext = this;
        empty.setVisibility(View.GONE);
        mTvTitle.setText("分支机构");
        // Runs before any request, so lat and lng are already set when requestData builds its
        // parameters.
        loc();
        top_ll_back.setOnClickListener(this);
        top_ll_back.setVisibility(View.VISIBLE);
        mLLCom.setOnClickListener(this);

        // Replaces the empty initial lists with the region names and ids loaded through
        // AreaFromFile.
        areaFromFile = new AreaFromFile(mContext);
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();

        provinceId = areaFromFile.getProvinceId();
        cityId = areaFromFile.getCityId();
        countyId = areaFromFile.getDistrictId();

        pwCityOptions = new OptionsPopupWindow(mContext);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //xRecyclerView设置
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so paging happens only through load-more, which calls
        // onLoadMore.
        xRecyclerView.setPullRefreshEnabled(false);

        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLoadingListener(this);
        mAdapter = new OrganizationListAdapter(mContext);
        xRecyclerView.setAdapter(mAdapter);

        et_content.setHint("请输入机构名称");
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_content.setCursorVisible(true);
            }
        });
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击回车加载数据
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    //点击回车关闭键盘，键盘在使用后要关闭
                    InputMethodManager imm=(InputMethodManager)et_content.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    //刷新数据
                    keyword = et_content.getText().toString().trim();
                    mPage = 1;
                    mLoadMore = false;
                    // Re-enables load-more, which a previous short page may have switched off.
                    xRecyclerView.setIsnomore(false);
                    requestData();
                    return true;
                }
                return false;
            }
        });
        //监听搜索内容
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // The delete button is shown and given a new listener on each non-empty edit.
                if (temp.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mTvDelete.setVisibility(View.GONE);

                            // Setting the text to empty fires afterTextChanged again, but with
                            // length 0 that callback does nothing.
                            et_content.setText("");
                            //刷新数据
                            keyword = "";
                            mPage = 1;
                            mLoadMore = false;
                            // Resets the keyword and paging, then requests page 1 again.
                            mTempOrganizationList.clear();
                            xRecyclerView.setIsnomore(false);
                            requestData();
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void requestData() {
        Log.e("TAG", "mPage-" + mPage);
        // Each response path of the callback below calls dismissLoading, closing this dialog.
        showLoading(getString(R.string.request_network));
        // A pagesize of 100 matches the threshold updateUI uses to detect the last page.
        OkHttpUtils.post().url("https://www.insurance-portal.example/api/you/orgs")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("orgs"))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("lng", lng)
                .addParams("lat", lat)
                .addParams("distance", "50000")
                .addParams("p", mPage + "")
                .addParams("pagesize", "100")
                .addParams("prov", privinceID1)
                .addParams("city", cityID1)
                .addParams("county", countyID1)
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // A failed append rolls the page back. For example, if page 3 fails, mPage
                        // returns to 2 and the next onLoadMore asks for page 3 again.
                        if (mLoadMore) {
                            mPage--;
                            xRecyclerView.loadMoreComplete();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // updateUI catches its own exceptions, so dismissLoading is still reached
                        // after a bad response.
                        updateUI(response);
                        dismissLoading();
                    }
                });

    }

    public void updateUI(String response) {
        try {
            // A parse failure or any other exception below is only logged in the catch block, and
            // the list is left as it was.
            mOrganization = JSONUtil.fromJson(response,
                    OrgListBean.class);
            // A non-zero err shows the server's info text. If the request was an append, the page
            // increment from onLoadMore is undone.
            if (mOrganization.getErr() != 0) {
                ToastUtils.showToast(mContext, mOrganization.getInfo());
                if (mLoadMore) {
                    mPage--;
                    xRecyclerView.loadMoreComplete();
                }
                // Only for err 1400 or 1401 on a fresh search: the adapter is emptied and both
                // loading indicators are stopped.
                if ((mOrganization.getErr() == 1400 || mOrganization.getErr() == 1401) && !mLoadMore) {
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
                return;
            }
            if (mLoadMore) {
                // Appends the new page after the rows the adapter already holds, then hands the
                // combined list back to the adapter.
                mTempOrganizationList = mAdapter.getData();
                mTempOrganizationList.addAll(mTempOrganizationList.size(),
                        mOrganization.getData());
                mAdapter.setData(mTempOrganizationList);
                // A page shorter than pagesize is treated as the last one. For example, pages of
                // 100 and then 42 rows stop load-more after the second page.
                if (mOrganization.getData().size() < 100)
                    xRecyclerView.setIsnomore(true);
            } else {
                // Only a fresh load switches between the list and the empty view. Appends never
                // change their visibility.
                if (mOrganization.getData().size() <= 0) {
                    xRecyclerView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                }
                mAdapter.setData(mOrganization.getData());
                mAdapter.setLocation(lat, lng);
                if (mOrganization.getData().size() < 100)
                    xRecyclerView.setIsnomore(true);
            }
            // Stops both the refresh and the load-more indicators, whichever one started this
            // request.
            mAdapter.notifyDataSetChanged();
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Back closes the screen, and the company row opens
        // the region picker.
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_company://选择地点
                showCityPwOptions();
                break;
            case R.id.mapIcon:
                break;
            case R.id.voice:
                // Passes the search field to MyUtils().initVoice.
                new MyUtils().initVoice(mContext, et_content);
                break;
        }
    }

    private void showCityPwOptions() {
        pwCityOptions.setTitle("1");//选择器标题设置
        // Loads the three linked name lists into the picker, so its columns follow the province →
        // city → district nesting.
        pwCityOptions.setPicker(province, city, county, true);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // All three picker indices address the name list and the id lists in the same way.
                // For example, a selection of (2, 0, 5) shows county.get(2).get(0).get(5) and
                // sends countyId.get(2).get(0).get(5).
                String tx = county.get(options1).get(option2).get(options3);
                mTvCom.setText(tx);

                privinceID1 = provinceId.get(options1);
                cityID1 = cityId.get(options1).get(option2);
                countyID1 = countyId.get(options1).get(option2).get(options3);
                // A new region restarts paging from page 1 and re-enables load-more before
                // fetching.
                xRecyclerView.setIsnomore(false);

                //刷新数据
                mPage = 1;
                mLoadMore = false;
                mTempOrganizationList.clear();
                requestData();
            }
        });
        pwCityOptions.setFocusable(true);
        // Shown anchored to the bottom of the window's decor view.
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void loc() {
        // Only the label shows the saved district. The region ids are not filled from it, so
        // requests stay unfiltered by region until a pick is made.
        district = SpUtils.getInstance(mContext).get(SpUtils.district, "");
        if (district != null && !TextUtils.isEmpty(district)) {
            mTvCom.setText(district);
        }

        // If no coordinates are saved, the defaults send empty lat and lng values.
        lat = SpUtils.getInstance(mContext).getString(SpUtils.latitude, "");
        lng = SpUtils.getInstance(mContext).getString(SpUtils.longitude, "");
    }


    @Override
    public void onRefresh() {
        // Restarts from page 1 without switching on append mode, so updateUI replaces the list.
        mLoadMore = false;
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. onError and a non-zero err undo this increment.
        mPage++;
        mLoadMore = true;
        requestData();
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Casts mContext to Activity and sets the window's alpha. The inline note gives the
        // expected range as 0.0 to 1.0.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
