/*
 * Hosts the plan-making web page in a WebView and bridges it to native screens. initView reads the
 * optional pid extra and the stored uid and key, then loads the plan page with them. Links on the
 * plan host stay in the WebView, and other links go to an external ACTION_VIEW handler. Page
 * script calls clickOnAndroid on the object registered as "demo", passing a JSON command and a
 * callback name; the command opens a client list, a product chooser or a plan detail screen.
 * Results from the first two come back through onActivityResult, which hands them to the page by
 * running the saved callback as JavaScript.
 */
package com.alrovio.kb.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.PolicyBean;
import com.alrovio.kb.bean.ProsPlanBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 制作计划书
 */
public class MakePlanActivity extends BaseActivity implements View.OnClickListener{

    // 返回
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    // 标题
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    // 网页
    @Bind(R.id.wv_policy)
    WebView mWvPolicy;

    /**
     * Products returned by the chooser under request code 102; the whole list is replaced on each
     * result.
     */
    private List<ProsPlanBean.DataBean> selectList = new ArrayList<>();
    /**
     * Last command parsed by clickOnAndroid; it is checked for null before dispatching.
     */
    private PolicyBean bean;
    /**
     * Plan id from the launching intent; initIntent turns a missing extra into "", so initView can
     * test it with isEmpty.
     */
    private String mPid = "";
    private String mId = "";
    private String mKey = "";
    /**
     * Name of the page's JavaScript function saved by the latest clickOnAndroid call; it stays
     * empty until the page makes its first call.
     */
    private String mCallback = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_make_plan);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("制作计划书");
        // 返回
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // 接收参数
        initIntent();
        // 默认设置
        WebSettings webSettings = mWvPolicy.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 支持viewport
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // Pins text scaling at 100 percent, so the system font size does not resize the page text.
        webSettings.setTextZoom(100);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // Both values come from preferences with empty defaults; mPid was filled by initIntent
        // just above, before the URL is built.
        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
        // With no pid the page opens with only uid and key; otherwise pid is appended as a further
        // query parameter.
        if (TextUtils.isEmpty(mPid)) {
            mWvPolicy.loadUrl("https://www.planbook.example/app/plan?&uid=" + mId + "&key=" + mKey);
        } else {
            mWvPolicy.loadUrl("https://www.planbook.example/app/plan?&uid=" + mId + "&key=" + mKey+"&pid="+mPid);
        }
        mWvPolicy.setWebViewClient(new WebViewClient(){
            //重写shouldOverrideUrlLoading方法，使点击本站链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                Log.e("TAG",url);
                // Every branch returns true, so the WebView never navigates by itself: plan-host
                // links are loaded explicitly and other links are handed off.
                if (isPlanPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // A link with any other scheme or host goes to whichever app handles
                        // ACTION_VIEW; if none exists, the exception is logged and the click does
                        // nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("TAG", e.toString());
                    }
                }
                return true;
            }
        });
        // 设置 js 调用方法
        mWvPolicy.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
    }

    private void initIntent() {
        // A missing or empty extra becomes "", so mPid is never null.
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    /**
     * True only for https URLs whose host matches the plan site, ignoring case. For example, an
     * upper-case HTTPS URL on that host passes, while http on the same host or any other subdomain
     * fails. A null URL counts as external.
     */
    private boolean isPlanPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "www.planbook.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Acts only when the result carries an Intent; resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // 102 is the product chooser started from Selectpro. Each pid is followed by a
                // comma, so pids 7 and 9 give "7,9," and are sent as {"pid":"7,9,"}.
                case 102:
                    selectList = (List<ProsPlanBean.DataBean>) data.getSerializableExtra("select");
                    StringBuffer sb = new StringBuffer();
                    for (int i=0; i<selectList.size(); i++){
                        sb.append(selectList.get(i).getPid());
                        sb.append(",");
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("pid",sb.toString());
                        Log.e("TAG",jsonObject.toString() + "---" + mCallback);
                        // Runs the saved page function as callback(null, '<json>'), with the JSON
                        // passed as a single-quoted string literal.
                        mWvPolicy.loadUrl("javascript:" + mCallback +"(null,'" + jsonObject.toString() + "')");
                    } catch (JSONException e) {
                    }
                    break;
                // 104 is the client list started from ImportInsured; its returned pid is sent to
                // the page under the key kehuid.
                case 104:
                    try {
                        String pid = data.getStringExtra("pid");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("kehuid",pid);
                        Log.e("TAG",jsonObject.toString() + "---" + mCallback);
                        mWvPolicy.loadUrl("javascript:" + mCallback +"(null,'" + jsonObject.toString() + "')");
                    } catch (JSONException e) {
                    }
                    break;
            }
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /** 与Js交互时用到的方法，在Js里直接调用的 */
    private class DemoJavaScriptInterface {
        /**
         * Called by page script through the "demo" object. It rereads uid and key, saves the
         * callback for onActivityResult, parses policyJson into a PolicyBean and dispatches on its
         * method. JSON that does not parse, or a method other than ImportInsured, Selectpro or
         * PlanId, opens nothing.
         */
        @JavascriptInterface
        public void clickOnAndroid(final String policyJson, final String callback) {
            mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
            mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
            Log.e("TAG","click--" + mId);
            Log.e("TAG","a=" + policyJson + "---" +callback);
            // Saved before parsing, so even a call that opens no screen replaces the callback that
            // later results are sent to.
            mCallback = callback;
            bean = JSONUtil.fromJson(policyJson, PolicyBean.class);
            if (bean == null) return;
            Log.e("TAG",String.valueOf(bean.getMethod()));
            Intent intent;
            // 导入被保人
            if ("ImportInsured".equals(bean.getMethod())) {
                // The result returns under 104; a non-empty id from the page is passed on as
                // select_id.
                intent = new Intent(mContext, ClientListActivity1.class);
                intent.putExtra("flag","ImportInsured");
                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getId())) {
                    intent.putExtra("select_id",bean.getData().getId());
                }
                startActivityForResult(intent, 104);
            }
            // 选择产品
            if ("Selectpro".equals(bean.getMethod())) {
                // The result returns under 102; a non-empty id from the page is passed on as
                // select_id.
                intent = new Intent(mContext,ChooseProsActivity.class);
                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getId())) {
                    intent.putExtra("select_id",bean.getData().getId());
                }
                startActivityForResult(intent, 102);
            }
            // 打开计划书详情
            if ("PlanId".equals(bean.getMethod())) {
                // Started without a request code, so nothing comes back to the page from the
                // detail screen.
                intent = new Intent(mContext, PlanSkipActivity.class);
                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getId())) {
                    intent.putExtra("pid", "" + bean.getData().getId());
                }
                startActivity(intent);
            }
        }
    }
}
