/*
 * Screen for creating, editing and deleting a customer note made of text, one optional voice clip
 * and a list of chosen submitters. initView reads note_id and cid from the intent, sets the
 * current time and asks for record and storage permission. Only once permission is granted does
 * the record button get the listener that stores the clip path and length and shows the playback
 * row. When note_id is set, requestData loads the note and initData fills the screen. Saving and
 * deleting post to the server, and both close the screen when the reply has err 0.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CommitAdapter;
import com.alrovio.kb.adapter.VoiceAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.ClientBean;
import com.alrovio.kb.bean.LogDetailBean;
import com.alrovio.kb.utils.Base64Util;
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.PermissionHelper;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;
import com.alrovio.kb.weight.ListViewHeight;
import com.alrovio.kb.weight.voice.AudioRecordButton;
import com.alrovio.kb.weight.voice.CommonsUtils;
import com.alrovio.kb.weight.voice.MediaManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddLogActivity1 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;

    @Bind(R.id.lv_voice)
    ListViewHeight mLvVoice;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.ll_voice)
    LinearLayout mLlVoice;
    @Bind(R.id.iea_iv_voiceLine)
    ImageView ieaIvVoiceLine;
    @Bind(R.id.iea_ll_singer)
    LinearLayout ieaLlSinger;
    @Bind(R.id.iea_tv_voicetime1)
    TextView ieaTvVoicetime1;
    @Bind(R.id.tv_date)
    TextView mTvTime;
    @Bind(R.id.arb_voice)
    AudioRecordButton mEmTvBtn;
    @Bind(R.id.gv)
    GridViewHeight gv;
    /**
     * The loaded note. It stays null until parseData succeeds, and getDelete treats null as a note
     * that has not been saved.
     */
    private LogDetailBean.DataBean mDatas;
    /**
     * Kept in a field so onRequestPermissionsResult can hand the system's answer back to the same
     * helper that asked.
     */
    private PermissionHelper mHelper;
    /**
     * Submitters returned by the chooser. This is null until the first result arrives, and each
     * result replaces the whole list.
     */
    private ArrayList<ClientBean.DataBean> select;
    /**
     * Taken from the intent extras, with "" when absent. note_id decides whether requestData loads
     * anything, and it is sent as mid on save. cid is sent as customer_id.
     */
    private String note_id="";
    private String cid="";
    /**
     * Starts as the current date-time in initView and is replaced by the note's addtime after
     * loading. It is sent as addtime on save.
     */
    private String plan_time="";
    /**
     * Stays "" until a recording finishes, and the save check reads it to tell whether any voice
     * exists.
     */
    private String mVoicePath="";
    /**
     * Whole seconds of the last clip, at least 1 once a clip has been recorded.
     */
    private int second=0;
    @Bind(R.id.tv_add)
    FontTextView mTvAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_log1);
    }

    @Override
    protected void onDestroy() {
        // MediaManager.release is called before super, the same call used before each playback, so
        // it runs while the activity is still being torn down.
        MediaManager.release();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Set first because every toast, adapter and dialog below uses mContext.
        mContext = this;
        mTvTitle.setText("笔记");
        // Must run before anything reads note_id or cid.
        initIntent();

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.duihao));
        mTvRight.setOnClickListener(this);
        mTvRight1.setVisibility(View.VISIBLE);
        mTvRight1.setText(getString(R.string.delete3));
        mTvRight1.setOnClickListener(this);
        mLlVoice.setVisibility(View.GONE);
        mLvVoice.setAdapter(new VoiceAdapter(mContext));
        mLvVoice.setVisibility(View.GONE);
        // New notes get today's time. initData overwrites it when an existing note loads.
        plan_time= DateUtil.getTodayDateTime();
        mTvTime.setText("创建时间 :"+plan_time);

        // The button starts without record permission, and only the grant callback enables it.
        mEmTvBtn.setHasRecordPromission(false);
        mHelper = new PermissionHelper(this);
        // Asks for both permissions at once. The finish listener is attached only inside
        // doAfterGrand, so after a denial no clip can reach mVoicePath.
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                mEmTvBtn.setHasRecordPromission(true);
                mEmTvBtn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                    @Override
                    public void onFinished(float seconds, String filePath) {
                        // A null path means the recording produced no file, so the earlier clip,
                        // if any, is kept.
                        if (filePath==null){
                            ToastUtils.showToast(mContext, "录音失败,请长按录音");
                            return;
                        }
                        Log.e("TAG","onfinish---"+filePath.toString());
                        mVoicePath=filePath;
                        // Truncates the length. For example, 2.9 s becomes 2, and 0.6 s becomes 0,
                        // which the next check raises to 1.
                        second=(int)seconds;
                        //初始化Voice
                        if (second<=0){
                            second=1;
                        }
                        // Always false here, so the click handler in initVoice takes the branch
                        // that plays the clip.
                        boolean payed=false;//该日志是否签收
                        mLlVoice.setVisibility(View.VISIBLE);

                        initVoice(mVoicePath,second,payed);
                    }
                });
            }

            @Override
            public void doAfterDenied(String... permission) {
                mEmTvBtn.setHasRecordPromission(false);
                Toast.makeText(mContext, "请授权,否则无法录音", Toast.LENGTH_SHORT).show();
            }
        }, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");

        mTvAdd.setOnClickListener(this);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Does nothing while select is empty. i is final so the dialog callback removes
                // the row that was tapped.
                if (select.size()>0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确定删除此提交人");
                    builder.setCancelable(false);
                    // The negative-position button carries the removal and the positive-position
                    // one only dismisses.
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Removes by position and then builds a new adapter over the shortened
                            // list, so the grid reflects the change.
                            select.remove(i);
                            gv.setAdapter(new CommitAdapter(mContext,select));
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
            }
        });
    }

    /**
     * Forwards the result so the helper can call doAfterGrand or doAfterDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initIntent() {
        // Missing or empty extras become "", so the later isEmpty checks and addParams calls
        // always get a non-null string.
        note_id= TextUtils.isEmpty(getIntent().getStringExtra("note_id"))?"":getIntent().getStringExtra("note_id");
        cid= TextUtils.isEmpty(getIntent().getStringExtra("cid"))?"":getIntent().getStringExtra("cid");
    }

    @Override
    protected void requestData() {
        // A new note, with an empty note_id, makes no network call.
        if (!TextUtils.isEmpty(note_id)){
            showLoading(getString(R.string.request_network));
            // uid and token come from stored preferences, and yun_id and third_cid fall back to
            // fixed defaults when unset. The same parameter set is repeated for delete and save.
            OkHttpUtils.post()
                    .url("https://www.app-host.example/api/youbao/customer_notes_info")
                    .addHeader("client", "android")
                    .addParams("kb", KB.kbj("customer_notes_info"))
                    .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                    .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                    .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                    .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                    .addParams("mid",note_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("TAG", response);
                            // The reply is parsed before the spinner is hidden. On error the
                            // request only logs and hides it.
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
    }

    /**
     * A non-zero err shows the server's info text. Otherwise the first element of data becomes
     * mDatas. Any exception is caught and shown as the generic data error, including an empty data
     * list at get(0) or a failure inside initData.
     */
    private void parseData(String response) {
        try {
            LogDetailBean mData=JSONUtil.fromJson(response,LogDetailBean.class);
            if (mData.getErr()!=0){
                ToastUtils.showToast(mContext,mData.getInfo());
                return;
            }
            mDatas=mData.getData().get(0);
            initData();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Sets the text only when it is non-empty and moves the cursor to its end. The voice row stays
     * hidden, so a loaded note shows no clip. Existing submitters are shown through the adapter
     * constructor that takes 1, and both grid clicks and the add button are switched off, so they
     * cannot be changed.
     */
    private void initData() throws Exception {
        if (mDatas!=null){
            if (!TextUtils.isEmpty(mDatas.getText())){
                mEtContent.setText(mDatas.getText());
                mEtContent.setSelection(mDatas.getText().length());
            }
            mTvTime.setText("创建时间 :"+mDatas.getAddtime());
            plan_time=mDatas.getAddtime();
            mLlVoice.setVisibility(View.GONE);

            if (mDatas.getSubmitter()!=null){
                if (mDatas.getSubmitter().size()>0){
                    //已有提交人时只展示,不可再修改
                    gv.setAdapter(new CommitAdapter(mContext,1,mDatas.getSubmitter()));
                    gv.setOnItemClickListener(null);
                    mTvAdd.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_add:
                // Request code 116 is matched in onActivityResult. The current selection is sent
                // under "select" only when it has entries.
                Intent intent=new Intent(mContext, ChoosePeopleActivity.class);
                if (select!=null&&select.size()>0){
                    //已选择了一些人
                    intent.putParcelableArrayListExtra("select",select);
                }
                startActivityForResult(intent,116);
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_top_right:
                // Save needs either non-blank text or a recorded clip. For example, blank text
                // with mVoicePath "" stops here with a toast.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())&&TextUtils.isEmpty(mVoicePath+"")){
                    ToastUtils.showToast(mContext, "请您添加笔记~");
                    return;
                }
                //保存
                requestSaveData();
                break;
            case R.id.ftv_top_right1:
                getDelete();
                break;
        }
    }

    /**
     * Only a note loaded with an id can be deleted, and the server call happens only after the
     * dialog's removal button.
     */
    private void getDelete() {
        if (mDatas!=null&&mDatas.getId()!=null){
            //删除
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("确定删除此笔记");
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
        }else {
            ToastUtils.showToast(mContext, "您还未保存,无需删除~");
        }
    }

    /**
     * Reached only from getDelete's dialog, which already checked that mDatas and its id are
     * non-null before mid is read here.
     */
    private void requestDeleteData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.app-host.example/api/youbao/customer_notes_del")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_notes_del"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid",mDatas.getId())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            // Uses the fromJson overload that also takes the context, unlike
                            // parseData and parseSaveData.
                            AddConBean mData=JSONUtil.fromJson(response,AddConBean.class,mContext);
                            if (mData.getErr()==0){
                                ToastUtils.showToast(mContext, "删除成功");
                                finish();
                                return;
                            }
                            ToastUtils.showToast(mContext, mData.getInfo());
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }finally {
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

    private void requestSaveData() {
        // Joins the submitter eids with a trailing comma. For example, eids 5 and 9 give "5,9,",
        // and no selection gives "".
        StringBuffer sb=new StringBuffer();
        if (select!=null) {
            for (int i = 0; i < select.size(); i++) {
                sb.append(select.get(i).getEid());
                sb.append(",");
            }
        }
        showLoading(getString(R.string.request_network));
        PostFormBuilder post =OkHttpUtils.post();
        post.url("https://www.app-host.example/api/youbao/customer_notes_create");
        post.addHeader("client", "android");
        post.addParams("kb",KB.kbj("customer_notes_create"));
        post.addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""));
        post.addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""));
        post.addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"));
        post.addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"));
        post.addParams("addtime", plan_time);
        // mid is note_id, which is "" for a note opened without one.
        post.addParams("mid", note_id);
        post.addParams("customer_id", cid);
        post.addParams("submitter_eid", sb.toString());
        post.addParams("text", mEtContent.getText().toString().trim()); //内容
        // If FiletoBase64 throws, the exception is printed and the request still goes out.
        // voice_time is added after voice, so in that case neither is sent.
        try {
            post.addParams("voice", Base64Util.FiletoBase64(mVoicePath)); //录音文件的Base64
            post.addParams("voice_time", second+""); //录音秒数

        } catch (Exception e) {
            e.printStackTrace();
        }
        post.build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response);
                        // parseSaveData hides the spinner in its own finally, so this callback
                        // does not.
                        parseSaveData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseSaveData(String response) {
        try {
            AddConBean mData=JSONUtil.fromJson(response,AddConBean.class);
            if (mData.getErr()==0){
                ToastUtils.showToast(mContext, "保存成功");
                finish();
                return;
            }
            ToastUtils.showToast(mContext, mData.getInfo());
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }finally {
            dismissLoading();
        }
    }

    private void initVoice(final String path, int second, final boolean payed) {
        // Shows the length with a '' suffix. For example, 3 shows 3''. Non-positive values show
        // 1''.
        ieaTvVoicetime1.setText(second<=0?"1''":second+"''");
        // The cast requires the line view's parent to be a RelativeLayout. Its width is then
        // scaled to the clip length by CommonsUtils.
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) ieaIvVoiceLine.getLayoutParams();
        ps.width = CommonsUtils.getVoiceLineWight(mContext, second);//获取线的宽度
        ieaIvVoiceLine.setLayoutParams(ps);//设置线宽
        ieaIvVoiceLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The singer view's background must be an AnimationDrawable. resetAnim stops every
                // tracked animation before this one starts.
                final AnimationDrawable animationDrawable = (AnimationDrawable) ieaLlSinger.getBackground();
                resetAnim(animationDrawable);//取消其他动画
                animationDrawable.start();
                // With payed true the animation is stopped right after starting and nothing plays.
                // Otherwise the old player is released and the clip at path plays, and on
                // completion the animation returns to frame 0 and stops.
                if (payed) {
                    MediaManager.release();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                } else {
                    MediaManager.release();
                    MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            Log.e("TAG", "com-" + path);
                            mp.getDuration();
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        }
                    });
                }
            }
        });
    }
    /**
     * Every animation ever passed to resetAnim, kept so each new playback can stop the others
     * first.
     */
    List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();

    /**
     * The contains check adds each drawable only once. Then all of them are rewound to frame 0 and
     * stopped, including the one passed in, which the caller starts again.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example leaving the chooser without a result, keeps the old
        // selection. Otherwise select is replaced and the grid is rebuilt from it.
        if (data!=null&&requestCode==116){
            select=data.getParcelableArrayListExtra("select");
            Log.e("TAG","select--"+select.toString());
            gv.setAdapter(new CommitAdapter(mContext,select));
        }
    }
}
