/*
 * Lets the user fill in one insured person's details, either new or loaded from the server, and
 * post them back to be saved. initView reads an optional id extra into mId, with "0" meaning a new
 * entry. It wires the click handlers and prepares three pick lists: relation, sex and age. For a
 * real id, requestData sends a load request and parseData fills the form from the first record.
 * Name and phone can also be copied from a picked phone contact. Birthday and age are kept in step
 * through a date picker or an age list.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.ContactDetailBean;
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;

public class AddContactsActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener, DatePickerDialog.OnDateSetListener{

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_input_address)
    LinearLayout mLlInputAddress;
    @Bind(R.id.ll_relation)
    LinearLayout mLlRelation;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.et_relation)
    TextView mEtRelation;
    private AlertDialog mAlertRelationDialog;
    private View mAlertRelationView;
    private ArrayList<String> mRelationData = new ArrayList<>();
    private AlertCityListAdapter mAlertAdapter;
    private ListView mAlertListView;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.et_sex)
    TextView mEtSex;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.et_output)
    EditText mEtOutput;
    @Bind(R.id.ll_sex)
    LinearLayout mLlSex;
    @Bind(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;
    @Bind(R.id.et_age)
    TextView mTvAge;
    @Bind(R.id.ll_age)
    LinearLayout mLlAge;
    private View mAlertView;
    private AlertDialog mAlertDialog;
    /**
     * Record id sent as rela_id. initIntent sets it from the "id" extra or to "0", and initData
     * replaces it with the loaded record's id.
     */
    private String mId="";
    /**
     * Sent as is_often: "0" for a new entry, the loaded record's value on an edit.
     */
    private String mIdOften="0";
    /**
     * First record of the load response; stays null until parseData succeeds.
     */
    private ContactDetailBean.DataBean bean;
    /**
     * Sex code sent on save: "1" for male, "2" for female. A new entry starts as "1".
     */
    private String mSex="1";
    /**
     * Last birthday set by the date picker or derived from an age pick. The save reads
     * mTvBirthday's text rather than this field.
     */
    private String mBirthday="";
    private View mAlertAgeView;
    private ListView mAgeListView;
    private AlertCityListAdapter mAgeAdapter;
    private AlertDialog mAlertAgeDialog;
    /**
     * Age choices as strings, "0" through "84", filled once by initAgeData.
     */
    private ArrayList<String> mAgeData=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_contacts);
    }

    /**
     * 子类实现具体的请求数据
     */
    @Override
    protected void requestData() {
        // mId is "0" when no id extra was given, so there is nothing to load and the form stays
        // empty.
        if("0".equals(mId)){
            return;
        }else{
        showLoading(getString(R.string.request_network));
        // The load carries the user's uid, the record id and two further ids from SpUtils. Those
        // two fall back to fixed default strings when unset.
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/kuai/get_insured")
                .addHeader("client","android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("rela_id",mId)
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load only logs and hides the loading indicator. The form is
                        // left as it was and the user sees no message.
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        parseData(response);
                        dismissLoading();
                    }
                });
        }
    }

    /**
     * A non-zero err shows the server's info text. On success only the first record is used. Any
     * exception while parsing or reading it, such as from an empty data list, lands in the catch
     * and shows data_error instead.
     */
    private void parseData(String response) {
        try {
            ContactDetailBean mData = JSONUtil.fromJson(response, ContactDetailBean.class);
            if(mData.getErr()!=0){
                ToastUtils.showToast(mContext,mData.getInfo());
            }else{
                bean=mData.getData().get(0);
                initData();
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }

    }

    /**
     * Copies the record into the form and also takes over its id and is_often value, so a later
     * save refers to this record. Text fields are set only for non-empty values, so blank server
     * values leave the layout's defaults in place.
     */
    private void initData() {
        if(bean!=null){
          mId=  bean.getId();
          mIdOften = bean.getIs_often();
            if(!TextUtils.isEmpty(bean.getName())){
                mEtName.setText(bean.getName());
                // Puts the cursor after the last character of the loaded name.
                mEtName.setSelection(bean.getName().length());
            }
            if(!TextUtils.isEmpty(bean.getMobile())){
              mEtTel.setText(bean.getMobile());
            }
            if(!TextUtils.isEmpty(bean.getId_card())){
                mEtNumber.setText(bean.getId_card());
            }
            if(!TextUtils.isEmpty(bean.getRelation_name())){
                mEtRelation.setText(bean.getRelation_name());
            }
            if(!TextUtils.isEmpty(bean.getYearly_income())){
            mEtInput.setText(bean.getYearly_income());
            }
            if(!TextUtils.isEmpty(bean.getDebt())){
            mEtOutput.setText(bean.getDebt());
            }
            // A birthday that is empty or "0" counts as none stored: the age field is cleared and
            // the birthday text is left untouched. Any other value is formatted by
            // DateUtil.timesTwo. The age field is never filled from a loaded birthday here.
            if(!TextUtils.isEmpty(bean.getBirthday())){
                if(!"0".equals(bean.getBirthday())){
                    mTvBirthday.setText(DateUtil.timesTwo(""+bean.getBirthday()));
                }else{
                    mTvAge.setText("");
                }
            }else{
                mTvAge.setText("");
            }
            String sex = bean.getSex();
            // Only "1" maps to male. Any other value, including null, shows female and stores "2",
            // so the next save sends "2".
            if("1".equals(sex)){
                mEtSex.setText("男");
                mSex = "1";
            }else{
                mEtSex.setText("女");
                mSex = "2";
            }
        }
    }

    /**
     * Sets the mContext used by every later dialog, toast and SpUtils call, then routes the title
     * bar and form rows to onClick. The content view and adapter of each picker are prepared once
     * here, so the show methods only create and display the dialogs.
     */
    @Override
    protected void initView() {
        mContext=this;
        mTvTitle.setText("添加被保人");
        mLlBack.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        mTvRight.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlInputAddress.setOnClickListener(this);
        mLlRelation.setOnClickListener(this);
        mLlSex.setOnClickListener(this);
        mLlBirthday.setOnClickListener(this);
        mLlAge.setOnClickListener(this);
        initIntent();
        initAlertRelation();
        initAlertSex();
        initAlertAge();
    }

    /**
     * Builds the age picker once. mAgeData is filled here but is handed to the adapter only in
     * showAgeAlert. setSelection(25) asks the list to start at position 25, which holds "25". A
     * pick writes the age, converts it to a birthday with DateUtil.getAgeToBirthday, shows that
     * birthday and closes the dialog.
     */
    private void initAlertAge() {
        mAlertAgeView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview,null);
        mAgeListView = (ListView) mAlertAgeView.findViewById(R.id.listView);
        mAgeAdapter = new AlertCityListAdapter(mContext);
        initAgeData();
        mAgeListView.setAdapter(mAgeAdapter);
        mAgeListView.setSelection(25);
        mAgeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Entry i is the string of i, so tapping position 30 sets the age text to "30".
                mTvAge.setText(mAgeData.get(i));
                mBirthday=DateUtil.getAgeToBirthday(""+mAgeData.get(i));
                mTvBirthday.setText(mBirthday);
                mAlertAgeDialog.dismiss();
            }
        });
    }

    private void initAgeData() {
        // The loop appends rather than replaces, so this must run only once. It gives 85 entries,
        // "0" through "84".
        for(int i=0;i<85;i++){
            mAgeData.add(""+i);
        }
    }

    /**
     * Only inflates the sex chooser and routes its male and female rows to onClick. The dialog
     * holding this view is created on first use in getSexDialog.
     */
    private void initAlertSex() {
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.my_info_alert_sex,null);
        LinearLayout mLlAlertMan = (LinearLayout) mAlertView.findViewById(R.id.my_info_alert_man_ll);
        LinearLayout mLlAlertWoman = (LinearLayout) mAlertView.findViewById(R.id.my_info_alert_woman_ll);
        mLlAlertMan.setOnClickListener(this);
        mLlAlertWoman.setOnClickListener(this);

    }

    /**
     * Closes the sex dialog. It is reached only from the two rows inside mAlertView, which is
     * shown only through mAlertDialog, so that dialog already exists by then.
     */
    private void dismiss() {
        mAlertDialog.dismiss();
    }

    private void initIntent() {
        mId=getIntent().getStringExtra("id");
        // A missing or empty extra becomes "0". requestData uses that marker to skip loading, and
        // the save sends it as rela_id.
        if(TextUtils.isEmpty(mId)){
            mId="0";
        }
    }

    @Override
    public void onClick(View view) {
        // One handler for the title bar, the form rows and the sex chooser rows, dispatched on the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.my_info_alert_man_ll:
                mSex="1";
                mEtSex.setText(getString(R.string.sex_man));
                dismiss();
                break;
            case R.id.my_info_alert_woman_ll:
                mSex="2";
                mEtSex.setText(getString(R.string.sex_woman));
                dismiss();
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Save needs a non-blank name and phone; after trimming, a value of only spaces
                // counts as missing. Other fields are sent as they are, even when empty.
                if(TextUtils.isEmpty(mEtName.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入被保人姓名");
                    return;
                }
                if(TextUtils.isEmpty(mEtTel.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入被保人电话");
                    return;
                }
                requestSaveData();
                break;
            case R.id.ll_input_address:
                // Opens the system contact picker. Request code 0 is the one onActivityResult
                // checks for.
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_relation:
                showRelationAlert();
                break;
            case R.id.ll_sex:
                getSexDialog();
                break;
            case R.id.ll_birthday:
                initDatePicker();
                break;
            case R.id.ll_age:
                showAgeAlert();
                break;

        }
    }

    /**
     * Creates the dialog on first use and reuses it, so mAlertAgeView is attached to only one
     * dialog. The age list is handed to the adapter on every show.
     */
    private void showAgeAlert() {
        if (mAlertAgeDialog == null) {
            mAlertAgeDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.place_selected_age)).
                    setView(mAlertAgeView).create();
        }
        mAlertAgeDialog.show();
        mAgeAdapter.setData(mAgeData);
    }
    /**
     * Starts at today and also sets today as the latest selectable date, so a birthday can't be in
     * the future. The chosen date arrives in onDateSet.
     */
    private void initDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH)// Inital day selection
        );
        dpd.setMaxDate(now);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Same create-once pattern as the other pickers, wrapping the view built in initAlertSex.
     */
    private void getSexDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.place_selected_sex)).
                    setView(mAlertView).create();
        }
        mAlertDialog.show();
    }

    /**
     * Posts every form value, with mId as rela_id ("0" for a new entry) and mIdOften as is_often.
     * The birthday is taken from mTvBirthday's text, whichever way it was set. A network failure
     * shows a save-failed toast, and any response goes to parseSaveData.
     */
    private void requestSaveData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/kuai/save_insured")
                .addHeader("client","android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("rela_id",mId)
                .addParams("name",mEtName.getText().toString().trim())
                .addParams("is_often",mIdOften)
                .addParams("relation_name",mEtRelation.getText().toString().trim())
                .addParams("yearly_income",mEtInput.getText().toString().trim())
                .addParams("debt",mEtOutput.getText().toString().trim())
                .addParams("mobile",mEtTel.getText().toString().trim())
                .addParams("id_card",mEtNumber.getText().toString().trim())
                .addParams("sex",mSex)
                .addParams("birthday",mTvBirthday.getText().toString().trim())
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                        ToastUtils.showToast(mContext,"保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        parseSaveData(response);
                        dismissLoading();
                    }
                });

    }

    /**
     * Only err 0 shows a save-succeeded toast and closes the screen. A non-zero err shows the
     * server's info text and keeps the form open. A response that fails to parse shows data_error.
     */
    private void parseSaveData(String response) {
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
            if(mData.getErr()!=0){
                ToastUtils.showToast(mContext,mData.getInfo());
            }else{
                ToastUtils.showToast(mContext,"保存成功");
                finish();
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }

    }

    /**
     * Created once and reused like the other pickers. The relation list is handed to the adapter
     * on each show.
     */
    private void showRelationAlert() {
        if (mAlertRelationDialog == null) {
            mAlertRelationDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.place_selected_relation_)).
                    setView(mAlertRelationView).create();
        }
        mAlertRelationDialog.show();
        mAlertAdapter.setData(mRelationData);
    }

    private void initAlertRelation() {
        mAlertRelationView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mAlertListView = (ListView) mAlertRelationView.findViewById(R.id.listView);
        // Clicks on the relation list go to this activity's onItemClick, while the age list has
        // its own listener.
        mAlertListView.setOnItemClickListener(this);
        mAlertAdapter = new AlertCityListAdapter(mContext);
        mAlertListView.setAdapter(mAlertAdapter);
        initRelationData();
    }

    private void initRelationData() {
        // Replaces mRelationData with a fresh copy of the relation_data string array, in resource
        // order.
        mRelationData=new ArrayList<>();
        for(int i=0;i<getResources().getStringArray(R.array.relation_data).length;i++){
            mRelationData.add(getResources().getStringArray(R.array.relation_data)[i]);
        }
    }

    /**
     * Handles relation picks only, since only the relation ListView registers this activity as
     * listener. i indexes the same list the adapter was given.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mEtRelation.setText(mRelationData.get(i));
        mAlertRelationDialog.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the contact pick from the address row. A cancelled pick returns a
        // different result code and changes nothing.
        if (resultCode == RESULT_OK
                && requestCode == 0) {
            Uri uri = data.getData();// 联系人的Uri
            String[] contacts = getPhoneContacts(uri);
            Log.e("TAG","姓名:"+contacts[0]+" 手机号:"+contacts[1]);
            mEtName.setText(contacts[0]);
            mEtTel.setText(contacts[1]);
            // Moves both cursors to the end of the filled name and phone text.
            mEtName.setSelection(contacts[0].length());
            mEtTel.setSelection(contacts[1].length());
        }
    }

    /**
     * Returns {name, phone} for a picked contact. The name and contact id come from the first row
     * of the picked URI. The phone table is then queried for rows with that contact id. It returns
     * null when the contact query gives no cursor, and leaves the phone slot null when the phone
     * query gives none.
     */
    private String[] getPhoneContacts(Uri uri) {
        String contact[]=new String[2];
        ContentResolver cr = getContentResolver();

        Cursor cursor = cr.query(uri, null,null,null, null);

        if (cursor != null) {
            cursor.moveToFirst();

            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);

            contact[0] = cursor.getString(nameFieldColumnIndex);

            //得到联系人ID
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            //得到联系人电话号码
            Cursor phone = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId,
                    null, null);

            if (phone != null) {
                //一个人可能有几个号码
                contact[1] = phone.moveToFirst()
                        ? phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                        : "";
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from 0, so 1 is added. For example, 1990, 4 and 7 give "1990-5-7",
        // with no zero padding.
        mBirthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        mTvBirthday.setText(mBirthday);
        // Keeps the part of DateUtil.getAge's result before its first 岁 and shows it as the age.
        String[] split = DateUtil.getAge(mBirthday).split("岁");
        mTvAge.setText(split[0]);
    }
}
