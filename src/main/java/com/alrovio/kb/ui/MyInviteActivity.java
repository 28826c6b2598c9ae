/*
 * Shows the user's invite QR code. initView reads the stored uid, avatar, name and mobile, builds
 * the invite link from uid and yun_id, and makeZxing encodes that link as a 500×500 QR image. With
 * no avatar, the launcher icon goes into the code straight away. Otherwise getBitmap downloads the
 * avatar on a worker thread and passes the result to handler on the main thread, which encodes the
 * QR with the avatar or, if the download fails, with the launcher icon. The share button and a
 * long press on the code both use the same link.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.utils.EncodingUtils;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.weight.CircleImageView;
import com.alrovio.kb.weight.FontTextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 我的推荐页面
 *
 */

public class MyInviteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes sent from the download thread to handler. onStop removes messages by these
     * same values, 0 and 1.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.iv_xing)
    ImageView mIvZxing;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;

    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    /**
     * These start as empty strings so makeZxing's isEmpty check and the link building never see
     * null.
     */
    private String uid = "";
    private String avatar = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_invite);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Each value falls back to an empty string when nothing is stored, so a missing uid still
        // produces a link, just with an empty uid parameter.
        uid = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        avatar = SpUtils.getInstance(mContext).getString(SpUtils.avatar, "");
        mTvName.setText(SpUtils.getInstance(mContext).getString(SpUtils.name, ""));
        mTvDesc.setText(SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""));
        Glide.with(mContext).load(avatar).error(R.drawable.default_head).into(mIvHead);

        mTvTitle.setText("我的二维码");
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.share));
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        // The link must be built before makeZxing encodes it and before the share and long-click
        // handlers read it. yun_id falls back to a fixed default when none is stored.
        url = "https://app-vendor.example/share/bxw_reg?uid=" + uid + "&yun_id=" + SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296");
        makeZxing();

        mIvZxing.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Opens the invite link with ACTION_VIEW so an app that handles it can display it.
                // Returning true consumes the long press.
                Intent intent =new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url =Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);

                return true;
            }
        });
    }

    /**
     * Shared by makeZxing and handler. It holds the latest QR bitmap and is null until one has
     * been built.
     */
    Bitmap qrCode=null;
    private void makeZxing() {
        // With an empty avatar, the QR is encoded synchronously with the launcher icon. Otherwise
        // the download runs in the background and makeZxing returns before it finishes.
        if(TextUtils.isEmpty(avatar)){
            qrCode = EncodingUtils.createQRCode(url, 500, 500,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        }else{

            getBitmap(avatar);
        }

        // On the avatar path, qrCode still holds its earlier value at this point (null on the
        // first call), so the QR appears only when handler sets it later.
        mIvZxing.setImageBitmap(qrCode);
    }

    @Override
    protected void requestData() {

    }

    /**
     * One listener serves the back row and the share label, told apart by view id. Any other id
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_top_right:
                // Shares the same link that the QR code encodes, together with a fixed title and
                // the app_share text.
                ShareUtils.share(mContext, "安心家推荐注册有惊喜", mContext.getString(R.string.app_share), url);
                break;
        }
    }
    /**
     * The download runs on a new thread because Android forbids network access on the main thread.
     * Results come back only as handler messages: SUCCESS carries the bitmap in obj, and FAIL
     * carries nothing.
     */
    public void getBitmap(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getImageFromNet(path);
                if(bitmap != null){
                    Message msg = new Message();
                    msg.what = SUCCESS;
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                }else{
                    Message msg = new Message();
                    msg.what = FAIL;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Created during activity construction on the main thread, so it is tied to the main looper
     * and handleMessage may touch views. Both cases rebuild qrCode at 500×500 and differ only in
     * the picture placed inside the code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SUCCESS:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    qrCode = EncodingUtils.createQRCode(url, 500, 500,
                            bitmap);
                    // Any exception from setting the image is swallowed, and the view keeps its
                    // previous picture.
                    try {
                        mIvZxing.setImageBitmap(qrCode);
                    } catch (Exception e) {

                    }
                    break;
                case FAIL:
                    qrCode = EncodingUtils.createQRCode(url, 500, 500,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    try {
                        mIvZxing.setImageBitmap(qrCode);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**  
      * 获取网络图片
      *   
      * @param imageurl  
      *   图片网络地址  
      * @return Bitmap  
      *   返回位图  
      */  
    private Bitmap getImageFromNet(String imageurl) {
        // Produces a bitmap only for HTTP 200 with a decodable body. Any other status, any
        // exception, or a body BitmapFactory can't decode gives null, which getBitmap turns into a
        // FAIL message.
        Bitmap bitmap = null;
        HttpURLConnection con = null;
        try {
            URL url = new URL(imageurl);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            // The worker waits up to 10 s to connect and up to 5 s for each read before an
            // exception ends the attempt.
            con.setConnectTimeout(10 * 1000);
            con.setReadTimeout(5 * 1000);
            con.connect();
            int responseCode = con.getResponseCode();
            if (responseCode == 200) {
                // 获取服务器响应后的输入流
                InputStream is = con.getInputStream();
                // 根据输入流创建一个bitmap
                bitmap = BitmapFactory.decodeStream(is);
                return bitmap;
            } else {
                Log.e("TAG","访问失败===responseCode：" + responseCode);
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs on every path, including after the 200 branch returns, because the stream has
            // already been fully decoded by then.
            if(con != null){
                con.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This only drops messages that are still queued now. A download that finishes after
        // onStop still sends its message, and the handler still processes it.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }
}
