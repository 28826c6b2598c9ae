/*
 * Shows a paged product list that can be searched by keyword and filtered by company. Search,
 * clear, company choice and resume each reset paging to page 1 before calling requestData, which
 * posts the keyword, company and page number. parseData then replaces the adapter's rows for a
 * first page or appends them for load-more. Scrolling to the end raises mPage and sets mLoadMore
 * before requesting, and a failed load-more steps the page back. Tapping a row opens
 * ProductDetailActivity with the row's pid.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ProductAdapter;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.ProductBean;
import com.alrovio.kb.ui.ChooseCompanyActivity;
import com.alrovio.kb.ui.ProductDetailActivity;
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

public class BaokuFragment extends BaseFragment implements View.OnClickListener{
	private Context mContext;
	@Bind(R.id.xrv_pro)
	XRecyclerView mXrvPro;
	@Bind(R.id.tv_company)
	TextView mTvCompany;
	@Bind(R.id.et_search)
	EditText mEtSearch;
	@Bind(R.id.ftv_delete)
	FontTextView mTvDelete;
	private ProductAdapter mAdapter;
	/**
	 * 1-based page number sent as "p"; load-more raises it by one and a failed load-more lowers it
	 * back.
	 */
	private int mPage = 1;
	/**
	 * Chooses how parseData uses the next response: true appends it to the adapter's rows, false
	 * replaces them.
	 */
	private  boolean mLoadMore = false;
	/**
	 * Cleared whenever a new query starts; during load-more, parseData points it at the adapter's
	 * own list before appending.
	 */
	private List<ProductBean.DataBean> mTempProList=new ArrayList<>();

	/**
	 * Company filter sent as "cid", set from the "id" extra of the ChooseCompanyActivity result.
	 */
	private String mComId="";
	
	/**
	 * Passed to ChooseCompanyActivity and replaced by the "position" extra it returns.
	 */
	private String position= "0";
	/**
	 * Keyword sent as "name"; it is taken trimmed from the search box on the search action and
	 * cleared by the delete button.
	 */
	private String mKeyWord="";

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_baoku;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext=context;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		mTvCompany.setOnClickListener(this);
		mEtSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEtSearch.setCursorVisible(true);
			}
		});
		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a query and returns true to consume it;
				// other actions return false so default handling runs.
				if(actionId== EditorInfo.IME_ACTION_SEARCH){
					InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					try {
						mKeyWord=mEtSearch.getText().toString().trim();
						// A new keyword restarts at page 1 and turns load-more back on after an
						// earlier short page may have turned it off.
						mPage=1;
						mTempProList.clear();
						mLoadMore=false;
						mXrvPro.setIsnomore(false);
						requestData();
					} catch (Exception e) {
					}
					return true;
				}
				return false;
			}
		});

		mEtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void afterTextChanged(final Editable s) {
				String text=s.toString();
				// The delete button is shown once the box has text, and its listener is set again
				// on each such change; a click hides it, empties the box and the keyword, and
				// reloads page 1.
				if(text.length()>0){
					mTvDelete.setVisibility(View.VISIBLE);
					mTvDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								mTvDelete.setVisibility(View.GONE);
								mEtSearch.setText("");
								mKeyWord="";
								mPage=1;
								mTempProList.clear();
								mLoadMore=false;
								mXrvPro.setIsnomore(false);
								requestData();
							} catch (Exception e) {
							}
						}
					});
				}
			}
		});
		// The adapter is created before the first request because parseData writes into it.
		mAdapter=new ProductAdapter(mContext);
		//调用接口
		requestData();
		mXrvPro.setLayoutManager(new LinearLayoutManager(mContext));
		mXrvPro.setLoadingMoreEnabled(true);
		// Pull-to-refresh is off, so onRefresh stays empty and only load-more drives paging.
		mXrvPro.setPullRefreshEnabled(false);
		mXrvPro.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// Example: after page 1 is shown, the first scroll to the end asks for p=2 and
				// appends its rows.
				mPage++;
				mLoadMore = true;
				requestData();
			}
		});
		mXrvPro.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
			@Override
			public void OnItemClickListener(View view, String pid) {
				Intent intent=new Intent(mContext, ProductDetailActivity.class);
				intent.putExtra("pid",pid );
				startActivity(intent);
			}
		});

	}

	private void requestData(){
		// Posts the keyword, company, page and a fixed page size of 20, plus ids read from SpUtils
		// with fixed fallbacks; the response string goes to parseData.
		OkHttpUtils.post().url("https://www.app.example/api/you/pros_list").addHeader("client","android")
				.addParams("kb",KB.kb("pros_list",mContext))
				.addParams("name",mKeyWord)
				.addParams("cid",mComId)
				.addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
				.addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
				.addParams("p",""+mPage)
				.addParams("pagesize","20")
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String response, int id) {
				Log.e("TAG", response.toString());
				parseData(response);
			}
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("TAG", e.toString());
				// Only a failed load-more is undone: the page goes back, e.g. from 3 to 2, so the
				// next scroll asks for 3 again, and the footer's loading state ends.
				if(mLoadMore){
					mPage--;
					mXrvPro.loadMoreComplete();
				}
			}
		});
	}
	private void parseData(String response){
		try {
			ProductBean mData= JSONUtil.fromJson(response, ProductBean.class);
			if(mData.getErr()==0){
				if(mLoadMore){
					if(mData.getData().size()==0){
						ToastUtils.showToast(mContext,"暂无更多数据");
					}
					// A page shorter than the 20 rows requested is treated as the last one; for
					// example, 13 rows ends load-more.
					if(mData.getData().size()<20){
						mXrvPro.setIsnomore(true);
					}
					// Appends to the adapter's current list and hands it back, keeping earlier
					// pages in place.
					mTempProList=mAdapter.getData();
					if(mTempProList!=null&&mData!=null){
						mTempProList.addAll(mTempProList.size(), mData.getData());
						mAdapter.setData(mTempProList);
					}
				}else {
					// An empty first page replaces the adapter's current rows and stops load-more.
					if(mData.getData().size()==0){
						mXrvPro.setIsnomore(true);
					}
					mAdapter.setData(mData.getData());
				}
				// Both the refresh and load-more indicators are finished after either branch.
				mAdapter.notifyDataSetChanged();
				mXrvPro.refreshComplete();
				mXrvPro.loadMoreComplete();
			}else {
				ToastUtils.showToast(mContext,mData.getInfo());
				// For these two error codes, load-more is also stopped, and a first page clears the
				// rows of the previous query. Other errors only show the server message.
				if(mData.getErr()==1400 || mData.getErr()==1401){
					mXrvPro.setIsnomore(true);
					if(!mLoadMore){
						mAdapter.setData(new ArrayList<ProductBean.DataBean>());
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			// A body that fails to parse, or a success with a null data list, lands here and shows
			// the generic data-error toast.
			ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code used in onClick; a result with no data is ignored.
		if(data!=null&&requestCode==100){
			try {
				String name=data.getStringExtra("name");
				position=data.getStringExtra("position");
				mTvCompany.setText(name);
				mComId=data.getStringExtra("id");
				// A new company restarts the list at page 1.
				mPage=1;
				mTempProList.clear();
				mXrvPro.setIsnomore(false);
				requestData();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.tv_company){
			Intent intent=new Intent(mContext,ChooseCompanyActivity.class);
			intent.putExtra("position",position);
			startActivityForResult(intent, 100);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads page 1 in replace mode with load-more enabled again.
		mPage=1;
		mLoadMore=false;
		mXrvPro.setIsnomore(false);
		requestData();
	}
}
