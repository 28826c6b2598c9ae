/*
 * Builds a home screen that loads a banner carousel, a rotating news headline and a product list,
 * each through an HTTP POST, and routes taps to other activities. initView registers with
 * EventBus, fires the three requests and installs this fragment as click listener for its tiles.
 * Each reply is parsed from JSON into a bean that fills its own views. Headline rotation runs on
 * self-reposting mHandler messages with what 1; onStop pauses it and onStart resumes it. FlagBean
 * events flagged photo open a detail screen for the tapped banner item, and onDestroy unregisters
 * from EventBus.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AutoSwitchAdapter;
import com.alrovio.kb.adapter.NoticeAdapter;
import com.alrovio.kb.adapter.ProductAdapter1;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.BannerBean;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.NewsBean;
import com.alrovio.kb.bean.ProductBean;
import com.alrovio.kb.ui.CarActivity1;
import com.alrovio.kb.ui.ChooseCompanyActivity3;
import com.alrovio.kb.ui.MyLearnActivity;
import com.alrovio.kb.ui.NewProductActivity1;
import com.alrovio.kb.ui.NewsDetailActivity;
import com.alrovio.kb.ui.NewsListActivity1;
import com.alrovio.kb.ui.ProductDetailActivity;
import com.alrovio.kb.ui.TgPeopleListActivity;
import com.alrovio.kb.ui.ZygjToolActivity;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.AutoSwitchView;
import com.alrovio.kb.weight.ListViewHeight;
import com.alrovio.kb.weight.NoticeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment3 extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_notices)
    NoticeView mNoticeView;
    @Bind(R.id.ll_rmtj)
    LinearLayout mLlRmtj;
    @Bind(R.id.ll_xptj)
    LinearLayout mLlXptj;
    @Bind(R.id.ll_bdtg)
    LinearLayout mLLBdtg;
    @Bind(R.id.ll_xzdb)
    LinearLayout mLLxzdb;
    @Bind(R.id.ll_zygj)
    LinearLayout mLlzygj;
    @Bind(R.id.lv_pro)
    ListViewHeight mLvPro;
    @Bind(R.id.loopswitch)
    AutoSwitchView loopswitch;
    /**
     * Assigned in onAttach. The requests and adapters here read preferences and build views
     * through it.
     */
    private Context mContext;
    private ProductBean mData;
    /**
     * Kept after parsing so onMessageEvent can map a banner tap position to an item.
     */
    private BannerBean mBannerData;
    private ProductAdapter1 mAdapter;
    @Bind(R.id.tv_notice)
    TextView mNoticeTextView;
    @Bind(R.id.rl_1)
    RelativeLayout mRl1;
    @Bind(R.id.rl_2)
    RelativeLayout mRl2;
    @Bind(R.id.rl_3)
    RelativeLayout mRl3;
    @Bind(R.id.rl_4)
    RelativeLayout mRl4;
    @Bind(R.id.ll_news_more)
    LinearLayout mLlNewMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home3;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without this guard, a second initView call (for example after the view is rebuilt) would
        // register again, and EventBus rejects a second registration of the same subscriber by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loopswitch.setFocusable(true);
        mLvPro.setFocusable(false);
        // The three requests are independent and their callbacks may arrive in any order. Each
        // parser touches only its own views.
        requestBannerData();
        requestNewData();
        requestData();

        mLlRmtj.setOnClickListener(this);
        mLlXptj.setOnClickListener(this);
        mLlzygj.setOnClickListener(this);
        mLLxzdb.setOnClickListener(this);
        mLLBdtg.setOnClickListener(this);
        mRl1.setOnClickListener(this);
        mRl2.setOnClickListener(this);
        mRl3.setOnClickListener(this);
        mRl4.setOnClickListener(this);
        mLlNewMore.setOnClickListener(this);
    }

    /**
     * The last parsed news reply. The rotation handler and onStart both index into its list, so it
     * must hold the list that mNoticeAdapter was built from.
     */
    private NewsBean mNewData;
    private NoticeAdapter mNoticeAdapter;

    /**
     * Posts the headline request with the client header, the kb value and the yun_id and third_cid
     * stored in preferences. Fixed defaults are sent when nothing is stored.
     */
    private void requestNewData() {

        OkHttpUtils
                .post()
                .url("https://www.app-portal.example/api/you/news_top")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_top"))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the loading indicator is only hidden, and the notice area
                        // stays empty.
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseNewsData(response);
                        dismissLoading();
                    }

                });

    }

    /**
     * A non-zero err, or an empty or missing list, leaves the notice views untouched. Otherwise
     * the list feeds NoticeView and the first title goes to the text view. Any exception,
     * including a malformed reply, is silently swallowed.
     */
    private void parseNewsData(String response) {
        try {
            mNewData = JSONUtil.fromJson(response, NewsBean.class);
            if (mNewData.getErr() != 0) {
                return;
            }
            if (mNewData.getData() != null && mNewData.getData().size() > 0) {
                mNoticeAdapter = new NoticeAdapter(mContext, mNewData.getData());
                mNoticeView.setAdapter(mNoticeAdapter);
                mNoticeView.start();
                mNoticeTextView.setText(mNewData.getData().get(0).getName());
                if (mNewData.getData().size() > 1) {
                    // Only lists of two or more titles start rotation. The first message carries
                    // arg1 0, so index 1 appears two seconds later.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(1, 0, 0), 2000);
                }
            }
        } catch (Exception ex) {
        }
    }

    // 每2秒轮换一条公告标题，arg1 为当前显示的下标
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // With three titles, successive messages go 0→1, 1→2, then 2→3, which wraps to 0.
                // The loop continues until removeMessages(1) is called.
                int index = msg.arg1 + 1;
                if (index >= mNewData.getData().size()) {
                    index = 0;
                }
                // If setText throws, the re-post below is skipped and rotation stops until onStart
                // schedules it again.
                try {
                    mNoticeTextView.setText(mNewData.getData().get(index).getName());
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(1, index, 0), 2000);
                } catch (Exception ex) {

                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before initView, so the requests there already have a Context for SpUtils.
        this.mContext = context;
    }

    /**
     * Posts the carousel request with the same header and parameters as the headline request.
     * Errors are ignored, so the banner stays empty.
     */
    private void requestBannerData() {
        OkHttpUtils
                .post()
                .url("https://www.app-portal.example/api/you/carousel")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("carousel"))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseBannerData(response);
                    }
                });
    }

    /**
     * A non-zero err shows the server's info text as a toast. Otherwise, a non-empty list becomes
     * the banner adapter. Parse failures are only logged.
     */
    private void parseBannerData(String response) {
        try {
            mBannerData = JSONUtil.fromJson(response, BannerBean.class);
            if (mBannerData.getErr() != 0) {
                ToastUtils.showToast(mContext, mBannerData.getInfo());
                return;
            }
            if (mBannerData.getData().size()>0) {
                loopswitch.setAdapter(new AutoSwitchAdapter(mContext,mBannerData.getData()));
            }

        } catch (Exception ex) {
            Log.e("TAG", "banner");
        }
    }

    /*****
     *
     * Method: requestData
     * Description: This method send a request then save result to ProductBean
     *
     */
    protected void requestData() {
        // Asks only for page 1 with a page size of 100. No later page is requested anywhere in
        // this class.
        OkHttpUtils
                .post()
                .url("https://www.app-portal.example/api/you/pros_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("pros_list"))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("p", "1")
                .addParams("pagesize", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Network failures are only logged; the list keeps whatever adapter it
                        // had.
                        Log.e("TAG", e.toString());
                    }
                });
    }

    /**
     * 设置适配器的数据
     *
     * @param json
     */
    private void parseData(String json) {
        try {
            mData = JSONUtil.fromJson(json, ProductBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }

            mAdapter = new ProductAdapter1(mContext, mData.getData(), "1");
            mLvPro.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Log.e("TAG", "liebiao");
        }
    }

    /**
     * The ll_rmtj, ll_xptj, ll_bdtg and ll_xzdb tiles open their screen only when a uid is stored,
     * and otherwise show the login dialog. ll_zygj, the four rl tiles and the news link open
     * directly.
     */
    @Override
    public void onClick(View view) {
        Intent list;
        switch (view.getId()) {
            case R.id.ll_rmtj:
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录");
                } else {
                    list = new Intent(mContext, ChooseCompanyActivity3.class);
                    startActivity(list);
                }
                break;
            case R.id.ll_xptj:
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录");
                } else {
                    list = new Intent(mContext, NewProductActivity1.class);
                    // This tile passes a flag extra of "1", while the rl tiles below pass a type
                    // extra instead.
                    list.putExtra("flag", "1");
                    startActivity(list);
                }
                break;
            case R.id.ll_bdtg:
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录");
                } else {
                    list = new Intent(mContext, TgPeopleListActivity.class);
                    startActivity(list);
                }
                break;
            case R.id.ll_leanr_more:
                list = new Intent(mContext, MyLearnActivity.class);
                startActivity(list);
                break;
            case R.id.ll_zygj:
                list = new Intent(mContext, ZygjToolActivity.class);
                startActivity(list);
                break;
            case R.id.ll_xzdb:
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录");
                } else {
                    list = new Intent(mContext, CarActivity1.class);
                    startActivity(list);
                }
                break;
            case R.id.rl_1:
                // All four rl tiles open NewProductActivity1 and differ only in the type extra, 3
                // through 6.
                list = new Intent(mContext, NewProductActivity1.class);
                list.putExtra("type", "3");
                startActivity(list);
                break;
            case R.id.rl_2:
                list = new Intent(mContext, NewProductActivity1.class);
                list.putExtra("type", "4");
                startActivity(list);
                break;
            case R.id.rl_3:
                list = new Intent(mContext, NewProductActivity1.class);
                list.putExtra("type", "5");
                startActivity(list);
                break;
            case R.id.rl_4:
                list = new Intent(mContext, NewProductActivity1.class);
                list.putExtra("type", "6");
                startActivity(list);
                break;
            case R.id.ll_news_more:
                list = new Intent(mContext, NewsListActivity1.class);
                startActivity(list);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so startActivity is called from the UI thread. Nothing happens
     * until a banner reply has set mBannerData. The event's position indexes that reply's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean mBean) {
        mBean.getFlag();
        if ("photo".equals(mBean.getFlag())) {
            if (mBannerData != null) {
                String type = mBannerData.getData().get(mBean.getPosition()).getType();
                Intent intent;
                // A type equal to this label opens NewsDetailActivity with title and id extras.
                // Any other type opens ProductDetailActivity with a pid extra.
                if ("资讯".equals(type)) {
                    intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("title", "资讯");
                    // Concatenating an empty string turns the id into text, so the receiving
                    // screen reads a String extra.
                    intent.putExtra("id", mBannerData.getData().get(mBean.getPosition()).getId() + "");
                } else {
                    intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("pid", mBannerData.getData().get(mBean.getPosition()).getId() + "");
                }

                startActivity(intent);
            }
        }
    }

    @Override
    public void onStop() {
        // Stops the notice view and drops pending rotation messages so no title update runs while
        // stopped. onStart restarts rotation when notice data is present.
        super.onStop();
        mNoticeView.stop();
        mHandler.removeMessages(1);
    }

    /**
     * Resumes only if a headline list was loaded earlier.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mNoticeAdapter != null && mNewData != null && mNewData.getData() != null
                && mNewData.getData().size() > 0) {
            mNoticeView.start();
            // Removing pending messages first ensures a return to the screen never leaves two
            // rotation loops running.
            mHandler.removeMessages(1);
            if (mNewData.getData().size() > 1) {
                // The loop restarts with arg1 0, so the next title shown is index 1, whatever was
                // on screen before.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, 0, 0), 2000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only at destroy, which fits the isRegistered guard in initView when the view
        // is rebuilt while the fragment lives on.
        EventBus.getDefault().unregister(this);
    }
}
