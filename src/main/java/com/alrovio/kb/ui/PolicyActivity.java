/*
 * Shows a policy-check page from the backend inside a web view, with the stored uid and key sent
 * as query parameters. The page controls native screens through a JavaScript bridge named "demo".
 * It calls clickOnAndroid with a JSON command and a callback function name. The command opens a
 * client picker (request 104), a product picker (request 102) or a policy detail screen.
 * onActivityResult turns each picker's result into a small JSON object and calls the saved
 * callback in the page. mB carries that callback name from the bridge call to the result, so every
 * result goes to the callback the page sent most recently.
 */
package com.alrovio.kb.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.alrovio.kb.weight.ProgressWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.wv_policy)
    ProgressWebView mWvPolicy;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    private String mId = "";
    private String mKey = "";
    /**
     * The page's callback function name from the latest bridge call. It is empty until the page
     * makes a bridge call.
     */
    private String mB = "";
    private PolicyBean bean;
    /**
     * Replaced as a whole by the product picker's "select" extra on each result.
     */
    private List<ProsPlanBean.DataBean> selectList = new ArrayList<ProsPlanBean.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_policy);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("保单年检");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        WebSettings webSettings = mWvPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);

        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, https pages here cannot load http subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
        // The stored uid and key go into the query as they are. Either one is an empty string when
        // nothing is stored.
        mWvPolicy.loadUrl("https://www.app-backend.example/check/info?uid=" + mId + "&key=" + mKey);
        mWvPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", url);
                Uri uri = Uri.parse(url);
                if ("https".equals(uri.getScheme()) && "www.app-backend.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        Log.e("TAG", "no handler for " + url);
                    }
                }
                return true;
            }

        });
        // The page reaches this object as "demo". Only its @JavascriptInterface methods can be
        // called from script.
        mWvPolicy.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    private class DemoJavaScriptInterface {

        @JavascriptInterface
        public void clickOnAndroid(String a, String b) {
            mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
            mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
            Log.e("TAG", "click--" + mId);
            Log.e("TAG", "a=" + a + "---" + b);
            mB = b;
            bean = JSONUtil.fromJson(a, PolicyBean.class);
            if (bean == null) return;
            Log.e("TAG", String.valueOf(bean.getMethod()));
            if ("ImportInsured".equals(bean.getMethod())) {
                Intent intent = new Intent(mContext, ClientListActivity1.class);
                intent.putExtra("flag", "ImportInsured");
                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getId())) {
                    intent.putExtra("select_id", bean.getData().getId());
                }
                // The result code is not checked. onActivityResult acts on any result that returns
                // data.
                startActivityForResult(intent, 104);
            }
            if ("Selectpro".equals(bean.getMethod())) {
                Intent intent = new Intent(mContext, ChooseProsActivity.class);
                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getId())) {
                    intent.putExtra("select_id", bean.getData().getId());
                }
                startActivityForResult(intent, 102);
            }
            if ("SendId".equals(bean.getMethod())) {
                Intent intent = new Intent(mContext, PolicyDetailActivity.class);
                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getId())) {
                    // pid and flag are added only when an id is present. Otherwise the detail
                    // screen opens with no extras.
                    intent.putExtra("pid", "" + bean.getData().getId());
                    intent.putExtra("flag", "policy");
                }
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data, nothing is sent back to the page.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 104:
                try {
                    String pid = data.getStringExtra("pid");
                    Log.e("TAG", "ppid--" + pid);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("kehuid", pid);

                    Log.e("TAG", jsonObject.toString() + "---" + mB);
                    // With mB "onPick" and pid "12", this loads
                    // javascript:onPick(null,'{"kehuid":"12"}'). A null pid is not stored by
                    // JSONObject.put, so the page gets '{}'.
                    mWvPolicy.loadUrl("javascript:" + mB + "(null,'" + jsonObject.toString() + "')");
                } catch (JSONException e) {
                }
                break;
            case 102:
                selectList = (List<ProsPlanBean.DataBean>) data.getSerializableExtra("select");
                StringBuffer sb = new StringBuffer();
                // Joins every selected pid with a trailing comma; for example, pids 3 and 7 give
                // "3,7,". An empty selection gives "".
                for (int i = 0; i < selectList.size(); i++) {
                    sb.append(selectList.get(i).getPid()).append(",");
                }
                Log.e("TAG", sb.toString());
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pid", sb.toString());
                    Log.e("TAG", jsonObject.toString() + "---" + mB);
                    // Calls the same saved callback as the client picker does, but under the key
                    // "pid".
                    mWvPolicy.loadUrl("javascript:" + mB + "(null,'" + jsonObject.toString() + "')");
                } catch (JSONException e) {
                }
                break;
            default:
                break;
        }

    }
}
