/*
 * Shows a paged, filterable list of medical institutions loaded from a remote endpoint, with
 * popups for filter options, company choice and a three-level area picker. initView wires the
 * listeners, builds the popups, loads the area lists and sets up the recycler view. requestData
 * posts every current filter field together with mPage, and responseData either replaces the
 * adapter's rows or appends to them, depending on mLoadMore. Each filter trigger first resets
 * mPage to 1 and mLoadMore to false before it requests data. The company list is fetched from
 * initSelect, turned into SortModel entries and sorted by pinyin so the side bar can jump through
 * it.
 */
package com.alrovio.kb.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.HospitalListAdapter;
import com.alrovio.kb.adapter.OrganizationSearchAdapter;
import com.alrovio.kb.adapter.RegisterCompanyAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.Company;
import com.alrovio.kb.bean.DatasBean;
import com.alrovio.kb.bean.HospitalBean;
import com.alrovio.kb.utils.AreaFromFile;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.pickerview.OptionsPopupWindow;
import com.alrovio.kb.weight.sortlistview.PinyinComparator;
import com.alrovio.kb.weight.sortlistview.SideBar;
import com.alrovio.kb.weight.sortlistview.SortModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 医疗机构列表
 */
public class HospitalListActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    @Bind(R.id.top_ll_back)
    LinearLayout top_ll_back;//返回键
    @Bind(R.id.select_rel)
    RelativeLayout select_rel;
    @Bind(R.id.select_tv)
    TextView select_tv;
    @Bind(R.id.select_icon)
    TextView select_icon;
    @Bind(R.id.area_rel)
    RelativeLayout area_rel;
    @Bind(R.id.zone_tv)
    TextView zone_tv;
    @Bind(R.id.zone_icon)
    TextView zone_icon;
    @Bind(R.id.org_list)
    XRecyclerView xRecyclerView;  // 医院列表
    @Bind(R.id.mapIcon)
    FontTextView mapIcon;  //请求地图
    @Bind(R.id.rl_company)
    RelativeLayout mRlCompany;  // 企业布局
    @Bind(R.id.tv_company)
    TextView mTvCompany; //企业
    @Bind(R.id.tv_icon)
    FontTextView mTvIcon; // 小图标
    @Bind(R.id.voice)
    FontTextView voice;
    @Bind(R.id.et_content)
    EditText et_content;    //搜索输入框
    @Bind(R.id.iv_top_right)
    TextView iv_top_right;   //搜索
    /**
     * Shown in place of xRecyclerView when a fresh (non-load-more) response succeeds with zero
     * rows; see responseData.
     */
    @Bind(R.id.ll_empty_view)
    RelativeLayout empty;    // 在数据为空的时候显示该空页面
    /**
     * Anchor view; both the filter popup and the company popup drop down beneath it.
     */
    @Bind(R.id.discover_select)
    LinearLayout mLlDiscover;
    /**
     * Visible only while the search box holds text; the TextWatcher in initView switches it.
     */
    @Bind(R.id.clear)
    FontTextView mTvClear;

    /**
     * Wraps scView. It is created in initPop, which must run after initSelect has inflated scView.
     */
    private PopupWindow select_condition; //筛选条件pop
    /**
     * Wraps companyView, which initSelect also inflates before initPop runs.
     */
    private PopupWindow company_condition;  //企业筛选pop


    /**
     * Three-level area picker, filled with the province, city and county name lists in
     * showCityPwOptions.
     */
    private OptionsPopupWindow pwCityOptions;  //城市筛选pop

    private HospitalListAdapter mAdapter;
    private RegisterCompanyAdapter mCompanyAdapter;
    private List<Company.DataBean> mCompanyData;
    private ListView mCompanyLv;
    /**
     * The last parsed company response. responseData declares a local HospitalBean with the same
     * name, which shadows this field there.
     */
    private Company mData;
    /**
     * Raw company rows from the last successful company response; they are also handed to
     * RegisterCompanyAdapter.
     */
    private List<Company.DataBean> mDatas;
    /**
     * Pinyin-sorted company entries shown in mCompanyLv. Positions from the list's item clicks
     * index into this list.
     */
    private List<SortModel> SourceDateList;

    /*********************************************************************************
     * 省市区
     */
    private ArrayList<String> province = new ArrayList<String>();
    /**
     * city is indexed [province][city], and county adds a third index. These lists run parallel to
     * provinceId, cityId and countyId, so the same picker indices give both a name and an ID.
     */
    private ArrayList<ArrayList<String>> city = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<ArrayList<ArrayList<String>>>();

    //生成的ID值
    private ArrayList<String> provinceId = new ArrayList<String>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<ArrayList<ArrayList<String>>>();

    private AreaFromFile areaFromFile; //省市区工具类

    /*********************************************************************************
     * 省市区
     */

    private String district = ""; //地区选择显示

/*********************************************************************************
 * 请求所需要的参数
 */


    private String privinceID1 = ""; //省份ID
    /**
     * The three area IDs start empty and are sent as they are in every request, until
     * onOptionsSelect sets all three together.
     */
    private String cityID1 = "";   //城市ID
    private String countyID1 = "";//县区ID
    /**
     * Set only when the search button is pressed, not while the user types. It is also sent with
     * the company request, which runs from initSelect while this value is still empty.
     */
    private String keyword = ""; //关键字

    /**
     * lat and lng are read from preferences in loc(). They are sent with every hospital request
     * and passed to the adapter on each fresh page.
     */
    private String lat = ""; //纬度
    private String lng = ""; //经度
    /**
     * Chooses between appending (true) and replacing (false) in responseData. It also decides
     * whether a failed request rolls mPage back.
     */
    private boolean mLoadMore = false; //是否加载更多

    private List<HospitalBean.DataBean> mTempOrganizationList = new ArrayList<>();//加载更多值

    /**
     * 1-based page number, sent as p. onLoadMore increments it before requesting, and the failure
     * paths decrement it so the next scroll retries the same page. Example: on page 3 a load-more
     * sets it to 4, and if that request fails it returns to 3.
     */
    private int mPage = 1; //页码
    private PinyinComparator pinyinComparator;
    private View scView;  //筛选条件VIEW
    private View companyView;  //企业条件view
    /*********************************************************************************
     * 筛选条件对应值
     */
    private String mLevel = "";//医院等级
    /**
     * Each filter value is empty for 不限. The ensureOption branch of onClick recomputes them from
     * the selected grid positions.
     */
    private String mAutho = "";//医院性质
    /**
     * Sent as "1" for 是, "0" for 否 and empty for 不限.
     */
    private String mDesi = "";//定点机构
    /**
     * Company ID taken from the company popup's item click; it starts empty.
     */
    private String mComID = ""; //企业ID

/*********************************************************************************
 * 筛选条件对应值
 */

    private OrganizationSearchAdapter adapterGrade;
    private OrganizationSearchAdapter adapterNature;
    private OrganizationSearchAdapter adapterInsurance;
    /**
     * A grid position is used directly as an index into this array. Index 0 (不限) becomes an empty
     * level; any other entry is sent as its own text.
     */
    final String[] mHospitalGrades = {
            "不限",
            "三级甲等",
            "三级乙等",
            "三级丙等",
            "二级甲等",
            "二级乙等",
            "二级丙等",
            "其他医院"
    };

    /**
     * Mapped the same way as the grades: 不限 becomes empty, and the other entries are sent as text.
     */
    String[] mHospitalNature = {  //医院性质
            "不限",
            "公立医院",
            "私立医院"
    };
    /**
     * Unlike the other two arrays, these entries are translated into "1" or "0" before sending,
     * not sent as text.
     */
    String[] mMedicalInsurance = new String[]{  //定点医疗机构
            "不限",
            "是",
            "否"
    };
    /**
     * Selected grid positions stored as strings, with the newest at index 0; the ensure handler
     * reads element 0 as the current choice. Each list is seeded with "0" in initSelect so that 不限
     * starts as the selection.
     */
    private List<String> positionSelectGrade = new ArrayList<>();
    private List<String> positionSelectNature = new ArrayList<>();
    private List<String> positionSelectInsurance = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Collects DatasBean copies of the company rows in sortBbrList before they become SortModel
     * entries.
     */
    private ArrayList<DatasBean> mTempList = new ArrayList<>();

    /**
     * Supplies the layout whose IDs HospitalListActivity$$ViewBinder looks up.
     */
    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_hospital_list);
    }

    /**
     * Order matters here. mContext is set before loc() and initSelect use it. loc() runs before
     * any request so lat and lng are filled. initSelect inflates scView and companyView before
     * initPop wraps them. Both popups and pwCityOptions must exist before viewListener attaches
     * dismiss listeners to them.
     */
    @Override
    protected void initView() {
        empty.setVisibility(View.GONE);
        mContext = this;
        iv_top_right.setOnClickListener(this);
        voice.setOnClickListener(this);
        loc();
        top_ll_back.setOnClickListener(this);
        pinyinComparator = new PinyinComparator();
        initSelect(); //初始化筛选条件
        select_rel.setOnClickListener(this);
        area_rel.setOnClickListener(this);
        mRlCompany.setOnClickListener(this);
        initPop(); //初始化pop
        // The area lists replace the empty defaults declared on the fields; showCityPwOptions and
        // onOptionsSelect read these replacements.
        areaFromFile = new AreaFromFile(mContext); //城市添加
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();
        provinceId = areaFromFile.getProvinceId();
        cityId = areaFromFile.getCityId();
        countyId = areaFromFile.getDistrictId();
        pwCityOptions = new OptionsPopupWindow(mContext);
        viewListener(); //监听
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setRefreshProgressStyle(22); //刷新的布局样式
        xRecyclerView.setLoadingMoreProgressStyle(7);//加载更多布局样式
        xRecyclerView.setLayoutManager(layoutManager);   //布局管理器
        xRecyclerView.setLoadingListener(this);  //加载更多回调
        // Only pull-up paging is enabled; pull-down refresh is turned off.
        xRecyclerView.setLoadingMoreEnabled(true); //是否可以加载更多 默认上拉
        xRecyclerView.setPullRefreshEnabled(false);//下拉不加载
        mAdapter = new HospitalListAdapter(mContext);
        xRecyclerView.setAdapter(mAdapter);
        mapIcon.setOnClickListener(this);
        mTvClear.setOnClickListener(this);

        et_content.setHint("请输入医院名称");
        // The cursor stays hidden until the box is tapped; the click listener below turns it on.
        et_content.setCursorVisible(false);

        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_content.setCursorVisible(true);
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Runs on every edit, including the programmatic setText("") in the clear branch, so
            // the clear button hides itself then too.
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (s.length() > 0) {
                    mTvClear.setVisibility(View.VISIBLE);
                } else {
                    mTvClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /*********************************************************************************
     * 初始化筛选条件
     */
    private void initSelect() {
        // Inflated with a null parent because it becomes a PopupWindow's content in initPop.
        scView = getLayoutInflater().inflate(R.layout.fragment_search_sc, null);
        Button resetOption = (Button) scView.findViewById(R.id.resetOption); //重置
        Button ensureOption = (Button) scView.findViewById(R.id.ensureOption); //确定
        // Both buttons are routed to this activity's onClick, where the resetOption and
        // ensureOption cases handle them.
        resetOption.setOnClickListener(this);
        ensureOption.setOnClickListener(this);
        GridView mGvHospitalGrade = (GridView) scView.findViewById(R.id.gv_hospital_grade); //等级
        adapterGrade = new OrganizationSearchAdapter(mContext, mHospitalGrades, positionSelectGrade);
        positionSelectGrade.add("0");
        mGvHospitalGrade.setAdapter(adapterGrade);
        mGvHospitalGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Puts the tapped position at the front, and the ensure handler reads element 0,
                // so the latest tap wins. Example: tapping 三级乙等 (position 2) stores "2" first, and
                // ensure then sends 三级乙等 as the level.
                positionSelectGrade.add(0, position + "");
                adapterGrade.notifyDataSetChanged();
            }
        });

        GridView mGvHospitalNature = (GridView) scView.findViewById(R.id.gv_hospital_nature); //医院性质
        positionSelectNature.add("0");
        adapterNature = new OrganizationSearchAdapter(mContext, mHospitalNature, positionSelectNature);
        mGvHospitalNature.setAdapter(adapterNature);
        mGvHospitalNature.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same prepend rule as the grade grid, applied to the nature choices.
                positionSelectNature.add(0, position + "");
                adapterNature.notifyDataSetChanged();
            }
        });


        GridView mGvMediclaInsurance = (GridView) scView.findViewById(R.id.gv_medical_insurance); //定点医院
        positionSelectInsurance.add("0");
        adapterInsurance = new OrganizationSearchAdapter(mContext, mMedicalInsurance, positionSelectInsurance);
        mGvMediclaInsurance.setAdapter(adapterInsurance);
        mGvMediclaInsurance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same prepend rule, applied to the insurance choices.
                positionSelectInsurance.add(0, position + "");
                adapterInsurance.notifyDataSetChanged();
            }
        });
//初始化企业粘性布局
        companyView = getLayoutInflater().inflate(R.layout.fragment_search_company, null);
        // The company popup's content is this list plus a letter side bar and a letter overlay.
        mCompanyLv = (ListView) companyView.findViewById(R.id.list_view); //企业
        SideBar sideBar = (SideBar) companyView.findViewById(R.id.sidebar); //索引 rightbar
        TextView dialog = (TextView) companyView.findViewById(R.id.tv_dialog); //字母
        sideBar.setTextView(dialog); //弹出索引表的字母
        // Jumps the list to the first entry in the touched letter's section. Nothing happens
        // before sortBbrList has built mCompanyAdapter, or when the adapter returns -1 for a
        // letter that has no entries.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mCompanyAdapter != null) {
                    int position = mCompanyAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mCompanyLv.setSelection(position);
                    }
                }
            }
        });
        // position indexes SourceDateList, the same sorted list the adapter shows. Choosing a
        // company stores its ID, closes the popup and reloads page 1 in replace mode.
        mCompanyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mTvCompany.setText(SourceDateList.get(position).getName());
                mComID = SourceDateList.get(position).getId() + "";
                company_condition.dismiss();
                mPage = 1;
                mLoadMore = false;
                requestData();
            }
        });
        // The company list arrives asynchronously; mCompanyLv stays without an adapter until
        // parseCompanyData succeeds.
        requestCompanyData();
    }

    /*********************************************************************************
     * 请求网络
     */
    @Override
    protected void requestData() {
        // Sends every current filter field with page mPage and 20 rows per page, and hands the
        // response to responseData. For a fresh load, the no-more flag is cleared first so paging
        // can resume after an earlier last page.
        showLoading(getString(R.string.request_network));
        if (!mLoadMore) {
            xRecyclerView.setIsnomore(false);
        }
        // The yun_id and third_cid values fall back to fixed defaults when nothing is stored. kb
        // is computed by KB.kb from the endpoint name.
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/you/hos_third")
                .addHeader("client", "android")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("kb", KB.kb("hos_third"))
                .addParams("lng", lng)
                .addParams("lat", lat)
                .addParams("distance", "2000")
                .addParams("p", mPage + "")
                .addParams("pagesize", "20")
                .addParams("level", mLevel)  //医院等级
                .addParams("autho", mAutho) //医院性质
                .addParams("desi", mDesi)  //定点医疗机构
                .addParams("prov", privinceID1)
                .addParams("city", cityID1)
                .addParams("county", countyID1)
                .addParams("com_id", mComID)
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        responseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // Only a failed load-more undoes the page increment from onLoadMore and
                        // stops the footer spinner. A failed fresh load leaves the current list as
                        // it was.
                        if (mLoadMore) {
                            mPage = mPage - 1;
                            xRecyclerView.loadMoreComplete();
                        }
                        dismissLoading();
                    }
                });


    }

    /*********************************************************************************
     * 处理返回数据
     */
    private void responseData(String response) {
        // This local mData shadows the company field of the same name.
        HospitalBean mData = JSONUtil.fromJson(response, HospitalBean.class);
        // Any nonzero err counts as failure: the server's info text is shown as a toast, a
        // load-more page is rolled back, and the rows stay unchanged except for the two codes
        // below.
        if (mData.getErr() != 0) {
            ToastUtils.showToast(mContext, mData.getInfo());
            xRecyclerView.loadMoreComplete();
            if (mLoadMore) {
                mPage = mPage - 1;
            }
            // For these codes a fresh load empties the adapter. In both modes paging is then
            // marked as finished, so the footer stops requesting more.
            if (mData.getErr() == 1400 || mData.getErr() == 1401) { //无数据
                if (!mLoadMore) { //不是加载更多
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.refreshComplete();//刷新完成
                    xRecyclerView.loadMoreComplete();//加载更多完成
                }
                xRecyclerView.setIsnomore(true);  //没有更多数据
            }
            return;
        }
        if (mLoadMore) {   //是加载更多的时候

            // Appends this page's rows after the rows the adapter already holds, then hands the
            // combined list back to the adapter.
            mTempOrganizationList = mAdapter.getData();    ///获取之前的数据
            mTempOrganizationList.addAll(mTempOrganizationList.size(), mData.getData());
            mAdapter.setData(mTempOrganizationList);
            // A page shorter than the 20-row page size is treated as the last one. Example: page 1
            // returns 20 rows and page 2 returns 13, so no-more is set after page 2.
            if (mData.getData().size() < 20) {
                xRecyclerView.setIsnomore(true);
            }
        } else {
            // Only a fresh load switches between the list and the empty view; a load-more never
            // hides the list.
            if (mData.getData().size() <= 0) {
                xRecyclerView.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            } else {
                xRecyclerView.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            }
            mAdapter.setData(mData.getData()); //设置列表数据
            // The location is passed to the adapter only on fresh loads. Appended pages rely on
            // the values set earlier.
            mAdapter.setLocation(lat, lng);    //设置地理位置

        }
        // Both success paths end here, refreshing the list and stopping the refresh and load-more
        // indicators.
        mAdapter.notifyDataSetChanged();
        xRecyclerView.refreshComplete();  //刷新完成
        xRecyclerView.loadMoreComplete();


    }

    /**
     * Restarts from page 1 in replace mode, keeping the current filters.
     */
    @Override
    public void onRefresh() { //刷新
        mLoadMore = false;
        mPage = 1;
        requestData();
    }

    /**
     * The page is advanced before the request; the failure paths in requestData and responseData
     * roll it back.
     */
    @Override
    public void onLoadMore() {  //加载更多数据
        mPage = mPage + 1;
        mLoadMore = true;
        requestData();
    }

    /*********************************************************************************
     * 请求企业粘性数据
     */
    private void requestCompanyData() {
        // Posts the current keyword with the company request. A network error is only logged, and
        // the list stays as it is.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/you/get_compater")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("get_compater"))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "com--" + response);
                        parseCompanyData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /*********************************************************************************
     * 解析企业粘性数据
     */
    private void parseCompanyData(String t) {
        // Any exception while parsing or sorting shows a generic data-error toast. A nonzero err
        // shows the server's info text and leaves the company list untouched.
        try {
            mData = JSONUtil.fromJson(t, Company.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            mDatas = mData.getData();
            sortBbrList();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /*********************************************************************************
     * 将企业粘性可以展示为 ABC方式
     */
    private void sortBbrList() {
        // Copies each company's name and cid (converted to a string ID) into a DatasBean.
        // MyUtils.filledData1 then turns these into SortModel entries, which are sorted with
        // pinyinComparator.
        for (int i = 0; i < mDatas.size(); i++) {
            DatasBean datas = new DatasBean();
            datas.setName(mDatas.get(i).getName());
            datas.setId(mDatas.get(i).getCid() + "");
            mTempList.add(datas);
        }
        SourceDateList = MyUtils.filledData1(mTempList);
        Collections.sort(SourceDateList, pinyinComparator);
        // The adapter receives both the sorted list and the raw rows. Item clicks read from
        // SourceDateList, so its sorted order is what click positions refer to.
        mCompanyAdapter = new RegisterCompanyAdapter(this, SourceDateList, mDatas);
        mCompanyLv.setAdapter(mCompanyAdapter);
    }

    /*********************************************************************************
     * 事件回调
     */
    private void viewListener() {
        // Each dismiss handler resets its tab's text and icon to the normal color. The filter and
        // area popups also reset the window alpha to 1, which undoes the 0.5 dim set in
        // showCityPwOptions.
        select_condition.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                select_tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                select_icon.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                setBackgroundAlpha(1f);
            }
        });
        // The company popup only restores colors, because opening it never dims the window.
        company_condition.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvCompany.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                mTvIcon.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));

            }
        });
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zone_tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                zone_icon.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                setBackgroundAlpha(1f);
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Clicks from the top bar, the filter tabs, the filter popup's buttons and the search
        // controls all arrive here, chosen by view ID.
        switch (view.getId()) {
            case R.id.top_ll_back: //返回
                finish();
                break;
            case R.id.select_rel: //筛选条件
                // The tab toggles its popup. An open popup sits below mLlDiscover, and its tab
                // stays blue until onDismiss resets the color.
                if (!select_condition.isShowing()) {
                    select_condition.showAsDropDown(mLlDiscover);
                    select_tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    select_icon.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                } else {
                    select_condition.dismiss();
                    setBackgroundAlpha(1f);
                }
                break;
            case R.id.area_rel: //city list
                // Only opens the picker when it is hidden; unlike the other tabs, there is no
                // branch that closes it.
                if (!pwCityOptions.isShowing()) {
                    showCityPwOptions();
                    zone_tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    zone_icon.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                }
                break;

            case R.id.resetOption:
                // Puts every grid back to position 0 (不限) but does not reload; the filters take
                // effect only when ensureOption is pressed.
                positionSelectGrade.clear();
                positionSelectGrade.add("0");
                positionSelectInsurance.clear();
                positionSelectInsurance.add("0");
                positionSelectNature.clear();
                positionSelectNature.add("0");
                adapterGrade.notifyDataSetChanged();
                adapterInsurance.notifyDataSetChanged();
                adapterNature.notifyDataSetChanged();
                break;
            case R.id.ensureOption:
                // Converts the latest positions back into request values. Example: positions grade
                // 1, insurance 2, nature 1 give level 三级甲等, desi "0" (否) and autho 公立医院.
                String mGrade = positionSelectGrade.get(0);
                mLevel = mHospitalGrades[Integer.parseInt(mGrade)];
                if ("不限".equals(mLevel)) {
                    mLevel = "";
                }
                Log.e("TAG", "mle==" + mLevel);
                mDesi = mMedicalInsurance[Integer.parseInt(positionSelectInsurance.get(0))];
                if ("是".equals(mDesi)) {
                    mDesi = "1";
                } else if ("否".equals(mDesi)) {
                    mDesi = "0";
                } else {
                    mDesi = "";
                }
                mAutho = mHospitalNature[Integer.parseInt(positionSelectNature.get(0))];
                Log.e("TAG", "auto-" + mAutho);
                if ("不限".equals(mAutho)) {
                    mAutho = "";
                }
                mPage = 1;
                mLoadMore = false;
                mTempOrganizationList.clear();
                requestData();
                select_condition.dismiss();
                break;
            case R.id.rl_company:  // 显示企业对话框
                if (!company_condition.isShowing()) {
                    company_condition.showAsDropDown(mLlDiscover);
                    mTvCompany.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    mTvIcon.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                } else {
                    company_condition.dismiss();
                }
                break;
            case R.id.iv_top_right: //搜索框搜索
                // The search uses the box's text at the moment of the press; typing alone never
                // reloads.
                keyword = et_content.getText().toString();
                mPage = 1;
                mLoadMore = false;
                requestData();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.clear: //清除
                // Clearing the text also hides mTvClear through the TextWatcher. The reload drops
                // the keyword but keeps all other filters.
                et_content.setText("");
                keyword = "";
                mPage = 1;
                // The no-more flag is reset here, so load-more works again after the
                // full list is reloaded.
                xRecyclerView.setIsnomore(false);
                mLoadMore = false;
                requestData();
                break;
        }
    }

    /**
     * 选择地址的城市弹出菜单
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("1");
        pwCityOptions.setPicker(province, city, county, true);

        // 监听确定选择按钮
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String zoneName = county.get(options1).get(option2).get(options3);
                // The three picker indices select one county name, and the same indices pull the
                // IDs from the parallel ID lists. Example: indices 2, 0, 3 read
                // county.get(2).get(0).get(3) and countyId.get(2).get(0).get(3).
                zone_tv.setText(zoneName);
                privinceID1 = provinceId.get(options1); //获取省级id
                cityID1 = cityId.get(options1).get(option2);  //获取城市id
                countyID1 = countyId.get(options1).get(option2).get(options3); //获取县级id
                // A new area always restarts from page 1 in replace mode.
                mPage = 1;
                mLoadMore = false;
                requestData();
            }
        });

        // Shown at the bottom of the whole window, which is dimmed to half opacity until the
        // picker's dismiss listener restores it to 1.
        pwCityOptions.setFocusable(true);
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置下拉的pop
     */
    private void initPop() {
        // Both popups span the full width and wrap their content height. The transparent
        // background together with outside touch lets a tap outside dismiss them, which fires the
        // listeners set in viewListener.
        select_condition = new PopupWindow(scView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        select_condition.setFocusable(true);
        select_condition.setBackgroundDrawable(new ColorDrawable(0));
        select_condition.setOutsideTouchable(true);
        company_condition = new PopupWindow(companyView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        company_condition.setFocusable(true);
        company_condition.setBackgroundDrawable(new ColorDrawable(0));
        company_condition.setOutsideTouchable(true);

    }

    /**
     * 获取存储的省市区选择
     */
    public void loc() {
        // If a stored district exists, it is shown in the area tab; otherwise the tab keeps its
        // layout text. Missing coordinates default to empty strings, which are then sent in
        // requests.
        district = SpUtils.getInstance(mContext).get(SpUtils.district, "");
        if (district != null && !TextUtils.isEmpty(district)) { //区
            zone_tv.setText(district);
        }
        lat = SpUtils.getInstance(mContext).getString(SpUtils.latitude, "");
        lng = SpUtils.getInstance(mContext).getString(SpUtils.longitude, "");
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity window, then writes the attributes back with
        // setAttributes so the change takes effect. 0.5f dims the window and 1f restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
