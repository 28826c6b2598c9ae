/*
 * Lists the device's contacts next to locally stored rows and lets the user send one contact to a
 * server as a new customer. initView reads the contacts through TestContact into mData and saves a
 * LitePal row for each contact not yet stored. It then loads every row into all and, if the scan
 * succeeded, keeps only rows that match a scanned contact. The search box filters all by name into
 * searchList, and isSearch tells the click handler and the response callback which list the
 * clicked position refers to. A successful upload flags the row "1" in storage and closes the
 * screen.
 */
package com.alrovio.kb.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AddressAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.AddressBean;
import com.alrovio.kb.bean.LiteBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

public class AddressListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv_address)
    ListView mLvAddress;
    @Bind(R.id.tv_lead_all)
    TextView mTvLeadAll;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    private AddressAdapter mAdapter;
    /**
     * Contacts read from the provider by TestContact; filled once in initView and used only to
     * match against stored rows.
     */
    private ArrayList<AddressBean> mData = new ArrayList<>();
    /**
     * Stored rows shown when no search is active; after a completed scan it holds only rows whose
     * name and number match a scanned contact.
     */
    private List<LiteBean> all;
    /**
     * Index of the last clicked item, kept so the upload callback can flag the same row after the
     * response.
     */
    private int position;
    private List<LiteBean> searchList = new ArrayList<>();
    private String mKeyWord="";

    /**
     * True only while the adapter shows searchList; it is reset whenever the full list is restored
     * or a search finds nothing.
     */
    private boolean isSearch=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_address_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("通讯录导入");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // Snapshot of the stored rows taken before any inserts, used only to decide which contacts
        // are new.
        List<LiteBean> mLiteBean = DataSupport.findAll(LiteBean.class);

        // Stays false if reading contacts throws. The filter below is then skipped and every
        // stored row is listed, while mData may hold only the contacts read before the failure.
        boolean scanned = false;
        try {
            TestContact();
            scanned = true;
        } catch (Exception e) {
           Log.e("TAG",e.toString());
        }

        // Rows are matched by name and number: contacts with no stored row are appended, and
        // stored rows with no matching contact keep their flags but are not listed once the scan
        // has completed.
        for (int i = 0; i < mData.size(); i++) {
            boolean stored = false;
            for (LiteBean lite : mLiteBean) {
                if (isSameContact(lite, mData.get(i))) {
                    stored = true;
                    break;
                }
            }
            if (!stored) {
                // A new row starts with flag "0"; onItemClick treats only "1" as already imported.
                LiteBean liteBean = new LiteBean();
                liteBean.setName(mData.get(i).getName());
                liteBean.setMobile(mData.get(i).getPhone());
                liteBean.setFlag("0");
                liteBean.save();
            }
        }

         // Reloaded after the inserts so the list includes the rows saved just above.
         all = DataSupport.findAll(LiteBean.class);
        // Walks backwards so that removing an index does not shift rows not yet checked. Example:
        // with stored rows A, B, C and only A and C among the contacts, B at index 1 is removed
        // and A and C stay.
        for (int i = all.size() - 1; scanned && i >= 0; i--) {
            boolean present = false;
            for (AddressBean addressBean : mData) {
                if (isSameContact(all.get(i), addressBean)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                all.remove(i);
            }
        }
        mAdapter = new AddressAdapter(mContext, all);
        mLvAddress.setAdapter(mAdapter);
        dismissLoading();
        mLvAddress.setOnItemClickListener(this);
        mTvLeadAll.setOnClickListener(this);

        mEtSearch.setHint("搜索联系人姓名");
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchList.clear();
                    //搜索的点击事件
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Matching is a plain substring test on the trimmed text, so it is
                    // case-sensitive. An empty keyword matches every row that has a name, and rows
                    // with an empty name never match.
                    mKeyWord = mEtSearch.getText().toString().trim();
                    for (int i = 0; i < all.size(); i++) {
                        if (!TextUtils.isEmpty(all.get(i).getName())) {
                            if (all.get(i).getName().contains(mKeyWord)) {
                                searchList.add(all.get(i));
                            }
                        }
                    }

                    // With at least one match the adapter shows searchList and clicks index into
                    // it; with none, null is passed to the adapter and clicks keep indexing all.
                    if (searchList.size()>0) {
                        mAdapter.setData(searchList,"1");
                        isSearch=true;
                    } else {
                        mAdapter.setData(null);
                        isSearch=false;
                    }
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces alone, shows the delete button.
                String searchKey = s.toString();
                if(searchKey.length()>0){
                    mTvDelete.setVisibility(View.VISIBLE);
                }else{
                    mTvDelete.setVisibility(View.GONE);
                    // Clearing the text by hand empties searchList, resets isSearch and restores
                    // the full list, as the delete button does.
                    searchList.clear();
                    isSearch=false;
                    // A new adapter over all replaces the filtered one instead of being updated in
                    // place.
                    mAdapter = new AddressAdapter(mContext, all);
                    mLvAddress.setAdapter(mAdapter);
                }

            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchList.clear();
                mTvDelete.setVisibility(View.GONE);
                mEtSearch.setText("");

                isSearch=false;
                mAdapter = new AddressAdapter(mContext, all);
                mLvAddress.setAdapter(mAdapter);
            }
        });
    }

    @Override
    protected void requestData() {
    }

    /**
     * Both name and number must be equal, and TextUtils.equals counts null as equal only to null.
     * A contact whose number changed is therefore stored as a new row, and the old row drops out
     * of the list.
     */
    private boolean isSameContact(LiteBean liteBean, AddressBean addressBean) {
        return TextUtils.equals(liteBean.getName(), addressBean.getName())
                && TextUtils.equals(liteBean.getMobile(), addressBean.getPhone());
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
     * Reads every contact id, then that contact's data rows. Phone, name and email each keep the
     * last row of their type. A contact with an empty phone number is skipped.
     */
    public void TestContact() throws Exception {

        // Only ids are read from the contacts table; each contact's details come from a second
        // query on its own data rows.
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        ContentResolver resolver = getContentResolver();

        Cursor cursor = resolver.query(uri, new String[]{"_id"}, null, null, null);
        contacts:
        while (cursor.moveToNext()) {
            //循环得到联系人id
            int contractID = cursor.getInt(0);

            StringBuilder sb = new StringBuilder("contractID=");
            AddressBean addressBean = new AddressBean();
            sb.append(contractID);

            // The id is stored as a string.
            addressBean.setContractID("" + contractID);

            //根据联系人id,到data表中查询联系人的详细信息
            uri = Uri.parse("content://com.android.contacts/contacts/" + contractID + "/data");

            Cursor cursor1 = resolver.query(uri, new String[]{"mimetype", "data1", "data2"}, null, null, null);
            while (cursor1.moveToNext()) {
                String str = cursor1.getString(cursor1.getColumnIndex("data1"));
                String type = cursor1.getString(cursor1.getColumnIndex("mimetype"));
                // Rows whose mimetype is none of the three matched types are ignored.
                if ("vnd.android.cursor.item/phone_v2".equals(type)) {
                    sb.append(",phone=" + str);
                    // The inner cursor is closed here because the jump skips the close and the add
                    // below. An empty number drops the whole contact, even if an earlier row had
                    // already given it a number.
                    if (TextUtils.isEmpty(str)) {
                        cursor1.close();
                        continue contacts;
                    }
                    // A contact with no phone row at all is still added, with no phone set.
                    addressBean.setPhone(str);
                    addressBean.setFlag("0");
                } else if ("vnd.android.cursor.item/name".equals(type)) {
                    sb.append(",name=" + str);
                    addressBean.setName(str);
                } else if ("vnd.android.cursor.item/email_v2".equals(type)) {
                    sb.append(",email=" + str);
                    addressBean.setEmail(str);
                }
            }
            cursor1.close();
            mData.add(addressBean);
            Log.e("TAG",sb.toString());
        }
        cursor.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked index is kept in a field because requestSaveData's callback needs it once
        // the response arrives.
        this.position = position;
        if(isSearch){
            // Concatenating with "" turns a null mobile into the text "null", so this test catches
            // a missing number. Spaces are stripped first, so "12 34 56" is sent as "123456".
            if ("null".equals(("" + searchList.get(this.position).getMobile()).replaceAll(" ", ""))) {
                ToastUtils.showToast(mContext, "没有电话号码,无法添加!");
            } else {
                // Flag "1" marks a row that was uploaded before, so it is not sent again.
                if ("1".equals(searchList.get(position).getFlag())) {
                    ToastUtils.showToast(mContext, "您已导入过此联系人");
                } else {
                    requestSaveData(searchList.get(this.position).getName(), ("" + searchList.get(this.position).getMobile()).replaceAll(" ", ""));
                }
            }
        }else{
            // Applies the same null-number and flag rules as the search branch, but indexes all
            // instead of searchList.
            String replaceAll = ("" + all.get(this.position).getMobile()).replaceAll(" ", "");
            if ("null".equals(replaceAll)) {
                ToastUtils.showToast(mContext, "没有号码,无法添加");
            } else {
                if ("1".equals(all.get(position).getFlag())) {
                    ToastUtils.showToast(mContext, "您已导入过此联系人");
                } else {
                    requestSaveData(all.get(this.position).getName(), ("" + all.get(this.position).getMobile()).replaceAll(" ", ""));
                }
            }

        }


    }

    private void requestSaveData(String name, String replaceAll) {
        // The loading indicator shown here is dismissed in both callbacks; on a response this
        // happens in the finally block.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://insurance.example/api/youbao/customer_create")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_create"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("name", name)
                .addParams("mobile", replaceAll)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean bean = JSONUtil.fromJson(response, AddConBean.class);
                            // An err of 0 is the success case. Any other value shows the server's
                            // info text and leaves the row unflagged.
                            if (bean.getErr() == 0) {

                                // isSearch and position are read when the response arrives, so the
                                // row flagged is the one at that index in whichever list is shown
                                // at that moment.
                                if(isSearch){
                                    LiteBean liteBean = searchList.get(position);
                                    liteBean.setFlag("1");
                                    liteBean.save();
                                }else{
                                    LiteBean liteBean = all.get(position);
                                    liteBean.setFlag("1");
                                    liteBean.save();
                                }

                                ToastUtils.showToast(mContext, "保存成功");
                                // The screen closes after a successful save, so the list is not
                                // refreshed here.
                                finish();
                            } else {
                                ToastUtils.showToast(mContext, bean.getInfo());
                            }

                        } catch (Exception e) {
                            // A parse failure, or any exception while flagging the row, ends here
                            // with a generic message.
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            dismissLoading();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure leaves the row's flag as it was, so the contact can be
                        // sent again.
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, "网络异常,保存失败");
                        dismissLoading();
                    }
                });
    }


}
