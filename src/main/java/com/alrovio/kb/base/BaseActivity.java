package com.alrovio.kb.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate runs the steps in a fixed order: setContentview() sets the
 * layout, ButterKnife binds the @Bind fields, mContext is set, then initView() and requestData().
 * The activity is kept in AppManager while it lives. showLoading/dismissLoading drive one
 * progress dialog and are safe to call from network callbacks that arrive after the screen has
 * closed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentview();
        ButterKnife.bind(this);
        initView();
        requestData();
    }

    /**
     * Calls setContentView with the screen's layout.
     */
    protected abstract void setContentview();

    protected abstract void initView();

    protected abstract void requestData();

    /**
     * Shows the progress dialog with this message, or updates the message of the one already
     * showing. Does nothing once the activity is finishing or destroyed.
     */
    public void showLoading(String message) {
        if (isGone()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Hides the progress dialog if it is showing; a no-op otherwise.
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            try {
                mLoadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already detached along with the activity.
            }
        }
    }

    private boolean isGone() {
        if (isFinishing()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        mLoadingDialog = null;
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
