/*
 * Shows vendors from the product endpoint as tags in a multi-select flow layout and sends the
 * chosen vendor IDs to LibListActivity with flag "com". The layout reports selected positions
 * through its listener into posi, and confirm maps those positions to vendor IDs via vendors.
 * initView starts the request, wires the buttons and creates the tag adapter. parseData later
 * fills that adapter when the response arrives. Confirm needs a stored uid; without one a login
 * dialog is shown.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.FlowTagAdapter1;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.LibBqBean;
import com.alrovio.kb.ui.LibListActivity;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.flowtag.FlowTagLayout;
import com.alrovio.kb.weight.flowtag.OnTagSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class LibComFragment extends BaseFragment {
    /**
     * These fields are bound by ID from the inflated layout, and they are package-private so the
     * view binder in this package can assign them.
     */
    @Bind(R.id.ft_com)
    FlowTagLayout mTflTag;

    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    private FlowTagAdapter1<LibBqBean.DataBean.VendorsBean> mFlowTagAdapter;
    private Context mContext;
    /**
     * Selected tag positions as last reported by the layout's listener, replaced whole on each
     * report.
     */
    private List<Integer> posi =new ArrayList<>();
    /**
     * Vendor IDs built from posi on each confirm, kept as an ArrayList so the cast for the intent
     * extra holds.
     */
    private List<Integer> tagId =new ArrayList<>();
    /**
     * Vendors from the last parsed response, null until it arrives; clear and confirm both read
     * it.
     */
    private List<LibBqBean.DataBean.VendorsBean> vendors;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain ft_com, tv_clear and tv_sure for the binder to find.
        return R.layout.fragment_lib_com;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        requestData();
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the adapter with the same vendor list so the shown tags start over.
                mFlowTagAdapter.clearAndAddAll(vendors);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录~~");
                    return;
                }
                // tagId is rebuilt from scratch each time. Example: posi [0, 2] gives the vendorId
                // of vendors 0 and 2, in that order.
                tagId.clear();
                for (int i = 0; i < posi.size(); i++) {
                    tagId.add(vendors.get(posi.get(i)).getVendorId());
                }
                // An empty selection shows the toast instead of opening the list.
                if (tagId != null && tagId.size() != 0) {

                    Intent intent = new Intent(mContext, LibListActivity.class);
                    intent.putExtra("flag", "com");
                    intent.putIntegerArrayListExtra("tagId", (ArrayList<Integer>) tagId);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, "请选择");
                }

            }
        });

        mFlowTagAdapter = new FlowTagAdapter1<>(mContext);
        mTflTag.setAdapter(mFlowTagAdapter);
        mTflTag.setSelected(false);
        // multiple selection mode
        mTflTag.setTagCheckedMode(2);
        mTflTag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The listener's list is kept as is and read on the next confirm.
                posi = selectedList;
                Log.e("TAG","selectedList-"+selectedList.toString());
            }
        });
    }

    private void requestData() {
            // This is the same product request with the same headers as the tag screen, and only
            // vendors are used from the response.
            OkHttpUtils.get()
                    .addHeader("from", "EXAMPLE-CHANNEL")
                    .addHeader("Accept", "*/*")
                    .addHeader("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                    .addHeader("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                    .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                    .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                    .url("https://api.app.example/rest/ebao/api/v1/product?account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, "")).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.e("TAG",response.toString());
                    // Failures are only logged, so the tag layout stays empty.
                    parseData(response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("TAG",e.toString());
                }
            });
    }

    /**
     * A null or empty vendors list adds nothing, and a parse failure shows the data_error toast.
     */
    private void parseData(String response) {
        try {
        LibBqBean mdata = JSONUtil.fromJson(response, LibBqBean.class);
        vendors = mdata.getData().getVendors();
            if(vendors!=null&&vendors.size()>0){
                 mFlowTagAdapter.onlyAddAll(vendors);
        }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

}
