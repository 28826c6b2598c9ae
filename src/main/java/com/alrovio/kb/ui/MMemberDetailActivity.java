/*
 * Shows one member's details, passed in through the intent, and offers edit or delete from a
 * popup. initView reads the "data" parcelable, fills the text fields, keeps the id and inflates
 * the popup content once. The top-right button opens that popup through editOrDeleteList. Edit
 * starts MAddMemberActivity with the id. Delete closes the popup, asks for confirmation in
 * getDelete, then posts through requestDeleteData; parseDeleteData closes the screen on success.
 * onClick serves both the toolbar views and the popup's two text views, so initAlertView must run
 * before the popup is shown.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.MXybNean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MMemberDetailActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.ftv_top_right)
    TextView mTvRight;
    @Bind(R.id.et_kh_name)
    TextView mEtname;
    @Bind(R.id.et_kh_card_num)
    TextView mEtNum;
    @Bind(R.id.et_kh_tel)
    TextView mEtTel;
    @Bind(R.id.et_card_num)
    TextView mEtBankNum;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    /**
     * Built lazily on the first top-right click and then reused. It is null before that, so the
     * popup's delete case and dismissAlertView only work once editOrDeleteList has run.
     */
    private AlertDialog mAlertDialog;
    private View mAlertView;
    /**
     * Starts empty and stays empty when no "data" extra arrived; edit then passes "" to
     * MAddMemberActivity.
     */
    private String id = "";
    private MXybNean.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mmember_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        // May be null. In that case every detail field keeps its layout text and id stays empty.
        data = getIntent().getParcelableExtra("data");
        mTvTitle.setText("成员详情");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.diandain));
        mTvRight.setOnClickListener(this);
        if (data!=null){
            mEtname.setText(data.getName());
            mEtNum.setText(data.getIdNumber());
            mEtTel.setText(data.getMobile());
            mTvBank.setText(data.getBankName());
            mEtBankNum.setText(data.getBankAccount());
            id=data.getId();
        }

        // Inflates the popup content once, with its listeners pointing at this activity.
        // editOrDeleteList later hands it to the dialog.
        initAlertView();
    }

    @Override
    protected void requestData() {

    }

    /**
     * 修改或者删除弹框
     */
    private void initAlertView() {
        // Inflated with a null parent so it can be attached later through AlertDialog.setView.
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.item_physical_long_item_view, null);
        TextView mTvAlertEdit = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_edit_tv);
        TextView mTvAlertDelete = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_delete_tv);
        mTvAlertEdit.setOnClickListener(this);
        mTvAlertDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_top_right:
                editOrDeleteList();
                break;
            // Starts the edit screen and then closes the popup. This screen stays open underneath.
            case R.id.physical_long_item_view_edit_tv:
                Intent it = new Intent(mContext, MAddMemberActivity.class);
                it.putExtra("id", id);
                startActivity(it);
                dismissAlertView();
                break;
            // Closes the selection popup first so the confirmation dialog does not sit on top of
            // it.
            case R.id.physical_long_item_view_delete_tv:
                mAlertDialog.dismiss();
                getDelete();
                break;
        }
    }

    private void getDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除被保人信息");
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false);//设置对话框不可以取消
        // The button labelled 确定 sends the delete request. The one labelled 取消 only dismisses.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDeleteData();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog returned by create() is discarded. Builder.show() builds and shows its own
        // dialog.
        builder.create();
        builder.show();
    }

    private void requestDeleteData() {
        // The loading indicator is hidden by parseDeleteData's finally when a response arrives, or
        // in onError, which shows no message.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/kuai/del_insured")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());

                        parseDeleteData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * err 0 closes this screen; any other code shows the server's info text. A parse failure,
     * including a null result, goes to the catch and shows a generic toast. finally always hides
     * the loading indicator.
     */
    private void parseDeleteData(String response) {
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
            if (mData.getErr() == 0) {
                finish();
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        } finally {
            dismissLoading();
        }
    }

    /**
     * 修改删除弹框
     */
    private void editOrDeleteList() {
        // Created on the first click with the already-inflated mAlertView and reused afterwards,
        // because the same view cannot be attached to a second dialog.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog
                    .Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mAlertView)
                    .create();
        }
        mAlertDialog.show();
    }

    /**
     * Reached only from the popup's edit view, which can only appear after editOrDeleteList has
     * created mAlertDialog.
     */
    private void dismissAlertView() {
        mAlertDialog.dismiss();
    }


}
