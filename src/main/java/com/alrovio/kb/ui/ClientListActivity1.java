/*
 * Shows the signed-in user's clients as an alphabetically sorted list with a letter side bar, a
 * header of shortcuts and a birthday count badge. Each onResume posts two requests. The customer
 * list is parsed into a pinyin-sorted SourceDateList, which backs both the adapter and the click
 * lookups. The birthday list's first entry sets the badge number. The flag extra decides whether
 * tapping a row opens client details or returns the client's id to the caller as an activity
 * result. A long press stores the row's id and name for the popup's edit and delete actions; a
 * confirmed delete posts to the server, updates matching local records and reloads.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.bean.DatasBean;
import com.alrovio.kb.bean.LiteBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ListViewHeight;
import com.alrovio.kb.weight.sortlistview.PinyinComparator;
import com.alrovio.kb.weight.sortlistview.SideBar;
import com.alrovio.kb.weight.sortlistview.SortAdapter2;
import com.alrovio.kb.weight.sortlistview.SortModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * One onClick handles the title bar, the header shortcuts and both popup buttons, while the two
 * item listeners handle rows below the header view.
 */
public class ClientListActivity1 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.ftv_top_right)
    TextView mTvRight;
    @Bind(R.id.list_view)
    ListViewHeight mLv;
    @Bind(R.id.tv_dialog)
    TextView dialog;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    /**
     * Raw client records from the last successful customer list response.
     */
    private List<ClientBean1.DataBean> mDatas;
    private ArrayList<DatasBean> mTempList;
    private SortAdapter2 mAdapter;
    TextView mTvNum;
    LinearLayout mLllead, mLlAdd, mLlBirth, mLlHuoDong;
    private PinyinComparator pinyinComparator;
    private View mAlertView;
    private AlertDialog mAlertDialog;
    /**
     * Mode passed by the launching screen; "plan", "tg" and "ImportInsured" make a row tap return
     * a result instead of opening details.
     */
    private String mFlag = "";

    /**
     * Id and name of the row last long-pressed; edit passes the id, and delete sends the id and
     * matches local records by name.
     */
    private String id = "";
    private String name;

    /**
     * Sorted list currently shown; a list position minus the single header gives its index.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_client_list1);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mTvTitle.setText("寿险客户");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.search));
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);


        // Header row holding the birthday count badge and four shortcut buttons; it takes list
        // position 0, so every data row is offset by one.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.top_cliten, null);
        mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
        mLllead = (LinearLayout) itemView.findViewById(R.id.ll_lead);
        mLlAdd = (LinearLayout) itemView.findViewById(R.id.ll_add);
        mLlBirth = (LinearLayout) itemView.findViewById(R.id.ll_7_birth);
        mLlHuoDong = (LinearLayout) itemView.findViewById(R.id.ll_huodong);
        // Added before setAdapter, because older ListView versions refuse a header once an adapter
        // is set.
        mLv.addHeaderView(itemView);
        mLllead.setOnClickListener(this);
        mLlAdd.setOnClickListener(this);
        mLlBirth.setOnClickListener(this);
        mLlHuoDong.setOnClickListener(this);

        pinyinComparator = new PinyinComparator();

        // The popup's view and button listeners must exist before any long press can show the
        // dialog.
        initAlertView();
        sidebar.setTextView(dialog);
        // An empty adapter is set first so the side bar callback has something to query before
        // data arrives; sortBbrList replaces it.
        mAdapter = new SortAdapter2(mContext);
        mLv.setAdapter(mAdapter);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (mAdapter != null) {
                    // Section lookup works on adapter data indexes, so the header count is added:
                    // a letter starting at data index 3 scrolls to list position 4 with one
                    // header.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mLv.setSelection(position + mLv.getHeaderViewsCount());
                    }
                }
            }

        });
        mLv.setOnItemLongClickListener(this);
        mLv.setOnItemClickListener(this);
    }

    /**
     * 接收跳转页面传递的标识
     */
    private void initIntent() {
        // A missing or empty flag becomes "", which falls through to the default detail behavior
        // everywhere.
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
    }

    @Override
    protected void requestData() {
        // The loader is closed by the customer list callback; the birthday request runs in
        // parallel and only closes it on error.
        showLoading(getString(R.string.request_network));
        // uid and token fall back to empty strings when not stored, while yun_id and third_cid
        // fall back to fixed defaults.
        OkHttpUtils.post().url("https://www.insure.example/api/youbao/customer_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showToast(mContext, "网络请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // parseData runs before dismissLoading, so the spinner stays up while the list is
                // sorted and rebuilt.
                parseData(response);
                dismissLoading();
            }
        });
        OkHttpUtils.post().url("https://www.insure.example/api/youbao/birthday_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("birthday_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("count", "count")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                ClientBean1 mData = JSONUtil.fromJson(response, ClientBean1.class);
                // A non-zero err leaves the badge as it was, without any message.
                if (mData.getErr() != 0) {
                    return;
                }
                // Only the first record's number is used; an empty data list also leaves the badge
                // untouched.
                if (mData.getData().size() > 0) {
                    int number = mData.getData().get(0).getNumber();
                    if (number > 0) {
                        mTvNum.setVisibility(View.VISIBLE);
                        mTvNum.setText(number + "");

                    } else {
                        mTvNum.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });


    }

    /**
     * 解析数据
     *
     * @param response
     */
    private void parseData(String response) {
        // Failure paths show the server's info text and then handle specific codes; the list keeps
        // its previous contents unless the code is 1400 or 1401.
        ClientBean1 mData = JSONUtil.fromJson(response, ClientBean1.class);
        if (mData.getErr() != 0) {
            ToastUtils.showToast(mContext, mData.getInfo());
            if (mData.getErr() == 1304) {
                //token失效
                DialogUtils.goLogin(mContext);
            } else if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                // Detaching the adapter empties the visible list for these two codes.
                mLv.setAdapter(null);
                mAdapter.
                        notifyDataSetChanged();
            }
            return;
        }
        // Success stores the records and rebuilds the sorted list right away.
        mDatas = mData.getData();
        sortBbrList();
    }

    /**
     * 列表填充
     */
    private void sortBbrList() {
        try {
            // Each record is copied into a DatasBean with sex as text and age given the years
            // suffix, so age 30 becomes "30岁".
            mTempList = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                DatasBean bean = new DatasBean();
                bean.setName(mDatas.get(i).getName());
                bean.setSex(mDatas.get(i).getSex() + "");
                bean.setId(mDatas.get(i).getId());
                bean.setAge(mDatas.get(i).getAge() + "岁");
                bean.setAvatar(mDatas.get(i).getAvatar());
                mTempList.add(bean);
            }
            // The converted list is sorted with the pinyin comparator and wrapped in a fresh
            // adapter, so the side bar and clicks see the new order.
            SourceDateList = MyUtils.filledData2(mTempList);

            Collections.sort(SourceDateList, pinyinComparator);
            mAdapter = new SortAdapter2(mContext, SourceDateList);
            mLv.setAdapter(mAdapter);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 头部视图不对应列表数据
        if (position < 1) {
            return;
        }
        // In picker modes the tapped client is handed back and the screen closes: "plan" and "tg"
        // reply with code 114, "tg" also adding the name, and "ImportInsured" replies with 104.
        // List position 1 maps to SourceDateList index 0.
        if ("plan".equals(mFlag)) {
            Intent intent = new Intent();
            intent.putExtra("pid", SourceDateList.get(position - 1).getId());
            setResult(114, intent);
            finish();
        } else if ("tg".equals(mFlag)) {
            Intent intent = new Intent();
            intent.putExtra("pid", SourceDateList.get(position - 1).getId());
            intent.putExtra("name", SourceDateList.get(position - 1).getName());
            Log.e("TAG", SourceDateList.toString());
            setResult(114, intent);
            finish();
        } else if ("ImportInsured".equals(mFlag)) {

            Intent intent = new Intent();
            intent.putExtra("pid", SourceDateList.get(position - 1).getId());
            setResult(104, intent);
            finish();
        } else {
            // Default mode opens the detail screen and keeps this list on the back stack; onResume
            // reloads it on return.
            Intent intent = new Intent(mContext, ClientDetailActivity1.class);
            intent.putExtra("pid", SourceDateList.get(position - 1).getId());
            startActivity(intent);
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false for the header leaves the long press unhandled.
        if (position < 1) {
            return false;
        }
        // Stored in fields because the choice is acted on later, from the popup's button clicks.
        this.id = SourceDateList.get(position - 1).getId();
        this.name = SourceDateList.get(position - 1).getName();
        editOrDeleteList();
        // Returning true consumes the long press so no item click follows.
        return true;
    }

    /**
     * 初始化提示框布局
     */
    private void initAlertView() {
        mAlertView = LayoutInflater.from(mContext).inflate(
                R.layout.item_physical_long_item_view, null);
        TextView mTvAlertEdit = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_edit_tv);
        TextView mTvAlertDelete = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_delete_tv);
        mTvAlertEdit.setOnClickListener(this);
        mTvAlertDelete.setOnClickListener(this);
    }

    /**
     * 长按item弹出删除提示框
     */
    private void editOrDeleteList() {
        // Built once and reused, since the same inflated popup view is attached to it.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mAlertView).create();
        }
        mAlertDialog.show();
    }

    /**
     * 点击确定后隐藏对话框
     */
    private void dismissAlertView() {
        mAlertDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_ll_back://返回键
                finish();
                break;
            case R.id.ftv_top_right://搜索
                // Only in "tg" mode is search started for a result with code 114, so a client
                // picked there comes back through onActivityResult.
                if ("tg".equals(mFlag)) {
                    intent = new Intent(mContext, CSearchActivity.class);
                    intent.putExtra("flag", "tg");
                    startActivityForResult(intent, 114);
                } else {
                    intent = new Intent(mContext, CSearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_lead: {
                //资源导入作业页面
                intent = new Intent(mContext, AddressListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_add: {
                //跳转到资源新增页面
                intent = new Intent(mContext, CEditInforActivity1.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_huodong: {
                //活动列表
                intent = new Intent(mContext, ClientHuodActivity.class);
                startActivity(intent);
                break;

            }
            case R.id.ll_7_birth: {
                //生日提醒
                intent = new Intent(mContext, ClientBirthActivity.class);
                startActivity(intent);
                break;
            }
            // Edit reuses the add screen, passing the long-pressed client's id.
            case R.id.physical_long_item_view_edit_tv:
                intent = new Intent(mContext, CEditInforActivity1.class);
                intent.putExtra("id", id);
                startActivity(intent);
                dismissAlertView();
                break;
            case R.id.physical_long_item_view_delete_tv:
                // The popup closes first, then a second confirmation dialog decides whether the
                // delete request is sent.
                mAlertDialog.dismiss();
                getDelete();
                break;
            default:
                break;
        }
    }

    private void getDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除被保人信息");
        // Not cancelable, so the user must choose one of the two buttons.
        builder.setCancelable(false);
        // The "确定" (confirm) button sends the delete request; the "取消" (cancel) button only closes
        // the dialog.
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
        builder.create();
        builder.show();
    }

    /**
     * 请求删除数据
     */
    private void requestDeleteData() {
        showLoading(getString(R.string.request_network));
        // mid is read from the id field when the request is built; inside the callbacks the id
        // parameter is the request id and shadows that field.
        OkHttpUtils.post().url("https://www.insure.example/api/youbao/customer_del")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_del"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                try {
                    // err 0 means the server deleted the client.
                    AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                    if (mData.getErr() == 0) {
                        // Every local LitePal record is scanned, and each one whose name equals
                        // the deleted client's gets flag "0" and is saved, so same-name duplicates
                        // are all updated.
                        List<LiteBean> all = DataSupport.findAll(LiteBean.class);
                        for (int i = 0; i < all.size(); i++) {
                            if (name.equals(all.get(i).getName())) {
                                LiteBean liteBean = all.get(i);
                                liteBean.setFlag("0");
                                liteBean.save();
                            }
                        }
                        ToastUtils.showToast(mContext, "删除成功");
                        // Reloads both lists so the deleted row disappears and the badge is
                        // refreshed.
                        requestData();
                    } else {
                        ToastUtils.showToast(mContext, mData.getInfo());
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(mContext, getString(R.string.data_error));
                } finally {
                    // The loader closes on every parse outcome, including exceptions.
                    dismissLoading();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list reflects adds, edits and deletes made
        // elsewhere.
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 0 carries a picked contact uri; its name and number are read and
                // put into a one-element JSON array under name and mobile.
                case 0:
                    Uri uri = data.getData();
                    String[] result = getPhoneContacts(uri);
                    Log.e("TAG", "姓名:" + result[0] + " 手机号:" + result[1]);
                    final JSONArray jsonArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("name", result[0]);
                        object.put("mobile", result[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(object);
                    break;

            }
        }
        // A search result for code 114 is passed on to this activity's caller with the same code,
        // and the screen closes so the pick reaches the original requester. This is checked
        // whatever the resultCode, needing only non-null data.
        if (requestCode == 114 && data != null) {

            String pid = data.getStringExtra("pid");
            String name = data.getStringExtra("name");
            Intent intent = new Intent();

            intent.putExtra("pid", pid);
            intent.putExtra("name", name);
            setResult(114, intent);
            finish();
        }
    }

    private String[] getPhoneContacts(Uri uri) {
        // Index 0 holds the display name and index 1 the phone number; a null cursor from the
        // picked uri returns null instead.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row of each cursor is read, so a contact with several numbers yields
            // the first one the provider returns.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact's _ID selects its phone rows; data1 is the generic data column that
            // phone rows use for the number.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                phone.moveToFirst();
                contact[1] = phone.getString(phone.getColumnIndex("data1"));
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }
}
