/*
 * Lists the user's insured persons fetched from the server, sorted by pinyin, with a letter
 * sidebar and a header list of the entries marked as often used. requestData runs on every
 * onResume and after a successful delete or import. parseData stores the reply in mDatas, and
 * sortBbrList turns it into SourceDateList and mOftenSelect and rebuilds the adapters. A tap on a
 * row either returns its id to the caller, when the "flag" extra asks for that, or opens the
 * detail screen. A long press stores the row id in mRelaIds for the edit and delete actions of a
 * shared dialog. Picking a phone contact posts its name and number to the server as a new entry.
 */
package com.alrovio.kb.ui;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.ContactsBean;
import com.alrovio.kb.bean.DatasBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.sortlistview.PinyinComparator;
import com.alrovio.kb.weight.sortlistview.SideBar;
import com.alrovio.kb.weight.sortlistview.SortAdapter;
import com.alrovio.kb.weight.sortlistview.SortAdapter1;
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

public class ContactsListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Request code for both contact-picker launches. onActivityResult matches on it.
     */
    private static final int REQUEST = 0;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.ll_new_contact)
    LinearLayout mLlNewContact;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @Bind(R.id.ll_contact_top)
    LinearLayout mLLConTop;
    /**
     * Rebuilt as a fresh list of DatasBean copies on every sortBbrList call.
     */
    private ArrayList mTempList = new ArrayList<>();
    /**
     * Sorted rows behind mAdapter. mLv has one header view, so a list position p maps to index p -
     * 1 here.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();

    @Bind(R.id.list_view)
    ListView mLv;
    private SortAdapter mAdapter;
    @Bind(R.id.tv_add_cont)
    TextView mTvAddCont;
    @Bind(R.id.ll_lead_cont)
    LinearLayout mLlLeadCont;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.tv_dialog)
    TextView dialog;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Id of the last long-pressed row. The edit action sends it as "id" and the delete request
     * sends it as "rela_ids".
     */
    private String mRelaIds = "";


    private AlertDialog mAlertDialog;
    private View mAlertView;
    /**
     * "ImportInsured" or "add_log" make a row tap return a result to the caller. Any other value,
     * including "", opens the detail screen.
     */
    private String mFlag = "";
    /**
     * Sent to the server as "no_rela_ids" on every list request.
     */
    private String mSelectRelaID = "";
    private int position;

    /**
     * Entries whose is_often is "1". They are cleared and refilled on each parse and shown in the
     * header list.
     */
    private ArrayList<SortModel> mOftenSelect = new ArrayList<>();
    private ListView mLvOften;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_contacts);
    }

    @Override
    protected void initView() {

        // mContext must be set before initAlertView and the header inflation below use it.
        mContext = this;
        mTvTitle.setText("常用被保人");
        mLlBack.setVisibility(View.VISIBLE);

        initIntent();

        mLlBack.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvRight.setVisibility(View.GONE);
        mTvRight.setText("编辑");
        mTvRight.setOnClickListener(this);


        mLlNewContact.setOnClickListener(this);
        mTvAddCont.setOnClickListener(this);
        mLlLeadCont.setOnClickListener(this);

        pinyinComparator = new PinyinComparator();
        initAlertView();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Log.e("TAG", "poisition-" + position);
                // Positions below the header count belong to the header view, which has no
                // SourceDateList entry.
                if (position < mLv.getHeaderViewsCount()) {
                    return;
                }
                if (mOftenSelect.size() == 0) {
                    // Removes the one header row, so tapping list position 3 selects
                    // SourceDateList index 2.
                    ContactsListActivity.this.position = position - 1;
                } else {
                    ContactsListActivity.this.position = position - 1;
                }

                // The two result flags finish with codes 104 and 106. Only "add_log" also returns
                // the name.
                if ("ImportInsured".equals(mFlag)) {

                    Intent intent = new Intent();
                    intent.putExtra("pid", SourceDateList.get(ContactsListActivity.this.position).getId());
                    setResult(104, intent);
                    finish();
                } else if ("add_log".equals(mFlag)) {
                    Intent intent = new Intent();
                    intent.putExtra("pid", SourceDateList.get(ContactsListActivity.this.position).getId());
                    intent.putExtra("name", SourceDateList.get(ContactsListActivity.this.position).getName());
                    setResult(106, intent);
                    finish();
                } else {

                    Intent intent = new Intent(mContext, ContactsDetailActivity.class);
                    intent.putExtra("id", SourceDateList.get(ContactsListActivity.this.position).getId());
                    startActivity(intent);
                }

            }

        });

        mLv.setOnItemLongClickListener(this);


        // The sidebar shows the touched letter in this TextView.
        sidebar.setTextView(dialog);

//设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (mAdapter != null) {
                    // Returns the first adapter index whose section starts with the letter, or -1
                    // if none does. The header count is added back because ListView positions
                    // include the header.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mLv.setSelection(position + mLv.getHeaderViewsCount());
                    }
                }

            }
        });

        // The header holds the often-used list. It stays hidden until parseData finds often
        // entries.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.contacts_top, null);
        mLvOften = (ListView) inflate.findViewById(R.id.list_often);
        mLvOften.setVisibility(View.GONE);
        mLv.addHeaderView(inflate);


    }

    private void initIntent() {
        // A missing or empty extra becomes "", so the equals checks and request params never see
        // null.
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        mSelectRelaID = TextUtils.isEmpty(getIntent().getStringExtra("select_id")) ? "" : getIntent().getStringExtra("select_id");
    }

    private void initAlertView() {
        // The layout is inflated once and reused as the view of the single chooser dialog. Both of
        // its buttons are routed to onClick.
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.item_physical_long_item_view, null);
        TextView mTvAlertEdit = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_edit_tv);
        TextView mTvAlertDelete = (TextView) mAlertView.findViewById(R.id.physical_long_item_view_delete_tv);
        mTvAlertEdit.setOnClickListener(this);
        mTvAlertDelete.setOnClickListener(this);
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurer.example/api/kuai/get_insureds")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("no_rela_ids", mSelectRelaID)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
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

    /**
     * A non-zero err shows the server message. Code 1400 also switches to the empty layout, like
     * an empty list does. Any exception, including a missing list, ends in the data_error toast.
     */
    private void parseData(String response) {
        try {
            ContactsBean mData = JSONUtil.fromJson(response, ContactsBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mLLConTop.setVisibility(View.GONE);
                }
                return;
            }
            mDatas = mData.getData();
            if (mDatas.size() == 0) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mLLConTop.setVisibility(View.GONE);
            } else {
                mLlEmpty.setVisibility(View.GONE);
                mLLConTop.setVisibility(View.VISIBLE);
            }
            // Must be cleared before sortBbrList appends to it, or each refresh from onResume
            // would duplicate the often entries.
            mOftenSelect.clear();
            sortBbrList();
            mLvOften.setVisibility(mOftenSelect.size() > 0 ? View.VISIBLE : View.GONE);
            if (mOftenSelect.size() > 0) {
                mLvOften.setAdapter(new SortAdapter1(mContext, mOftenSelect, "often"));
                mLvOften.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.e("TAG", "poisition-" + position);
                        Intent intent = new Intent(mContext, ContactsDetailActivity.class);
                        // The often list has no header, so its positions index mOftenSelect
                        // directly. It always opens the detail screen, whatever mFlag is.
                        intent.putExtra("id", mOftenSelect.get(position).getId());
                        startActivity(intent);
                    }

                });
            }

        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Copies each server row into a DatasBean. Sex and relation name are turned into text by
     * concatenation, so a null becomes the text "null". The copies are converted with
     * MyUtils.filledData2, sorted with pinyinComparator, and set on mLv through a new SortAdapter.
     */
    private void sortBbrList() {
        try {

            mTempList = new ArrayList<DatasBean>();
            for (int i = 0; i < mDatas.size(); i++) {
                DatasBean dataBean = new DatasBean();
                dataBean.setName(mDatas.get(i).getName());
                dataBean.setSex("" + mDatas.get(i).getSex());
                dataBean.setRelation_name("" + mDatas.get(i).getRelation_name());
                dataBean.setId(mDatas.get(i).getId());
                dataBean.setIs_often(mDatas.get(i).getIs_often());
                dataBean.setTel(mDatas.get(i).getMobile());
                dataBean.setIs_batch(mDatas.get(i).getIs_batch());
                mTempList.add(dataBean);
            }
            SourceDateList = MyUtils.filledData2(mTempList);


            Collections.sort(SourceDateList, pinyinComparator);
            mAdapter = new SortAdapter(this, SourceDateList);
            mLv.setAdapter(mAdapter);

            // The scan runs after sorting, so often entries keep the alphabetical order.
            for (int i = 0; i < SourceDateList.size(); i++) {
                String is_often = SourceDateList.get(i).getIs_often();
                if ("1".equals(is_often)) {
                    mOftenSelect.add(SourceDateList.get(i));
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Last list returned by the server. It stays null until the first successful parse.
     */
    private List<ContactsBean.DataBean> mDatas;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            // Opens the add screen with the long-pressed id, then closes the chooser dialog.
            case R.id.physical_long_item_view_edit_tv:
                intent = new Intent(mContext, AddContactsActivity.class);
                intent.putExtra("id", mRelaIds);
                startActivity(intent);
                dismissAlertView();

                break;
            case R.id.tv_top_right:
                intent = new Intent(mContext, ContactsDetailActivity.class);
                startActivity(intent);
                break;
            // Closes the chooser before showing the delete confirmation.
            case R.id.physical_long_item_view_delete_tv:
                mAlertDialog.dismiss();
                getDelete();
                break;
            // This case and ll_lead_cont both launch the system contact picker with REQUEST.
            case R.id.tv_address:
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                intent = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent, REQUEST);
                break;
            case R.id.ll_new_contact:
            case R.id.tv_add_cont:
                intent = new Intent(mContext, AddContactsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_lead_cont:
                Uri uri1 = ContactsContract.Contacts.CONTENT_URI;
                intent = new Intent(Intent.ACTION_PICK, uri1);
                startActivityForResult(intent, REQUEST);
                break;
        }
    }

    /**
     * The negative button, labelled confirm, starts the deletion and the positive one, labelled
     * cancel, only dismisses. The dialog is not cancelable, so one of the two buttons must be
     * pressed.
     */
    private void getDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除被保人信息");
        builder.setCancelable(false);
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
     * Deletes the entry in mRelaIds. On success the loading indicator is hidden in
     * parseDeleteData's finally block, and on network error it is hidden here.
     */
    private void requestDeleteData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurer.example/api/kuai/del_insured")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("rela_ids", mRelaIds)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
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
     * err 0 triggers a full list reload. Otherwise the server message is shown. The finally block
     * hides the loading indicator on every path, including parse failure.
     */
    private void parseDeleteData(String response) {
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
            if (mData.getErr() == 0) {
                requestData();
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        } finally {
            dismissLoading();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("TAG", "position--" + position);
        if (position < mLv.getHeaderViewsCount()) {
            return false;
        }
        mRelaIds = SourceDateList.get(position - 1).getId();
        editOrDeleteList();
        return true;
    }

    private void editOrDeleteList() {
        // Built once with the shared mAlertView and shown again on later long presses.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(mAlertView).create();
        }
        mAlertDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void dismissAlertView() {
        mAlertDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick with code REQUEST is handled. The picked contact goes out as a
        // one-element JSON array of name and mobile. org.json drops a key whose value is null, so
        // a contact without a number sends only its name.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST:
                    //获取联系人的Uri
                    Uri uri = data.getData();
                    String[] contacts = getPhoneContacts(uri);
                    Log.e("TAG", "姓名:" + contacts[0] + " 手机号:" + contacts[1]);
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", contacts[0]);
                        jsonObject.put("mobile", contacts[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                    requestSaveData(jsonArray.toString());
                    break;
            }
        }
    }

    /**
     * Reads the display name and _ID of the picked contact, then queries the phone table by that
     * id and keeps only the first number. Index 0 holds the name and index 1 the number, which
     * stays null when there is none. Returns null if the contact query gives no cursor.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得联系人ID
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                // a contact without a phone number yields an empty cursor
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * Posts the JSON text as "insureds" and shows the server message whatever the outcome. Only
     * err 0 reloads the list, and the loading indicator is hidden on every path of the callback.
     */
    private void requestSaveData(String insureds) {

        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurer.example/api/kuai/batch_insureds")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("insureds", insureds)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() != 0) {
                    dismissLoading();
                    return;
                }
                requestData();
                dismissLoading();

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }
}
