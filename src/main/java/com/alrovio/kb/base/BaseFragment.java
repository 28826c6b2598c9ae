package com.alrovio.kb.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments. onCreateView inflates getLayoutId(), binds the @Bind fields with
 * ButterKnife and hands the view to initView. Fragments that inflate their own view override
 * onCreateView and return 0 from getLayoutId. mContext is the host activity from onAttach on.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    /**
     * The layout inflated by onCreateView.
     */
    protected abstract int getLayoutId();

    /**
     * Called once the layout is inflated and bound.
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * Shows a progress dialog over the host activity with this message. Does nothing when the
     * fragment is detached or the activity is finishing.
     */
    public void showLoading(String message) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(activity);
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

    @Override
    public void onDestroyView() {
        dismissLoading();
        mLoadingDialog = null;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
