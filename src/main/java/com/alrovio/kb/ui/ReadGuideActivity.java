/*
 * Shows a PDF named by the launching intent, downloading it into external storage first when
 * needed. initView reads the url, pid and title extras and shows a loading dialog. If a file named
 * after pid already exists in the storage root, it is displayed directly; otherwise downloadPdf
 * fetches it, and its success callback passes the saved file to displayFromFile. displayFromFile
 * loads the file into pdfView1 and dismisses the dialog. The title "电子合同" skips the existing-file
 * check and always downloads.
 */
package com.alrovio.kb.ui;

import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.joanzapata.pdfview.PDFView;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class ReadGuideActivity extends BaseActivity implements View.OnClickListener, OnDrawListener, OnPageChangeListener, OnLoadCompleteListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_left_delete)
    FontTextView mTvDelete;
    @Bind(R.id.pdfView)
    PDFView pdfView;
    @Bind(R.id.wv_datail)
    WebView mWvDetail;
    @Bind(R.id.pdfView1)
    com.github.barteksc.pdfviewer.PDFView pdfView1;
    /**
     * These start as "", but initIntent overwrites url, pid and title with the raw extras, which
     * getStringExtra returns as null when absent.
     */
    private String url = "";
    private String filename = "";
    private String pid = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_read_guide);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvDelete.setVisibility(View.GONE);
        // displayFromFile, the download error callback and the cases with nothing to load dismiss
        // this dialog.
        showLoading(getString(R.string.request_network));
        if (TextUtils.isEmpty(url)) {
            dismissLoading();
            return;
        }
        // pid is the file name both for the existence check and for the download target, so the
        // same pid always maps to the same file in the storage root.
        filename = pid;
        // For this title the file is fetched again even when a file with that name already exists.
        if ("电子合同".equals(title)) {
            downloadPdf(url, filename);
        } else {
            try {
                // An existing file is shown without a network call. Otherwise only a url
                // containing ".pdf" is downloaded: ".../guide.pdf" is fetched, while
                // ".../guide.html" just dismisses the dialog.
                if (fileIsExists(filename)) {
                    displayFromFile(new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), filename));
                } else if (!"".equals(url) && url != null && url.contains(".pdf")) {
                    downloadPdf(url, filename);
                } else {
                    dismissLoading();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * The title falls back to "条款原文" when the extra is missing or empty.
     */
    private void initIntent() {
        url = getIntent().getStringExtra("url");
        pid = getIntent().getStringExtra("pid");
        title = getIntent().getStringExtra("title");
        Log.e("TAG", "pid" + pid);
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setText("条款原文");
        } else {
            mTvTitle.setText(title);
        }
    }

    /**
     * Opens the file in pdfView1 at page 0, scrolling vertically with page snapping, and routes
     * draw, page-change and load callbacks to this activity, whose handlers are empty. The dialog
     * is dismissed as soon as load() is requested, not when rendering finishes.
     */
    private void displayFromFile(File file) {
        if (file == null) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            return;
        }
        pdfView1.fromUri(Uri.fromFile(file))
                .defaultPage(0)
                .enableDoubletap(true)
                .onDraw(this)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .enableDoubletap(true)
                .swipeHorizontal(false)
                .pageSnap(true)
                .autoSpacing(true)
                .pageFling(true)
                .load();
        dismissLoading();
    }

    /**
     * Looks directly under the external storage root, the same directory downloadPdf writes to. A
     * null or empty name counts as absent.
     */
    public boolean fileIsExists(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (!file.exists()) {
            return false;
        }
        return true;
    }


    /**
     * Sends a GET to url and writes the body to filename in the external storage root. On success
     * the saved File goes to displayFromFile; on failure the error is only logged and the loading
     * dialog is dismissed.
     */
    public void downloadPdf(String url, String filename) {
        Log.e("TAG", url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.
                        getExternalStorageDirectory().getAbsolutePath(), filename) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.e("TAG", id + "");
                        displayFromFile(response);
                    }
                });
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the back row is handled, and it closes the viewer.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * The draw, page-change and load-complete callbacks are registered in displayFromFile but do
     * nothing.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }
}
