/*
 * Shows a list of top-level tags fetched by HTTP GET for the stored mobile account, next to a
 * LibBqFragment1 that holds the children of the chosen tag. parseData turns the reply into
 * firstMap, which maps each tag id to its children, and firstData, which holds one row per tag;
 * both go to LibBqAdapter. After parsing, and again on every row click, a new LibBqFragment1 with
 * those children as the child argument replaces the contents of fragment_container.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.LibBqAdapter;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.LibBqBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class LibBqFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;
    private Context mContext;
    private LibBqAdapter adapter;
    private String head = "";
    // 当前选择第几项
    public int mPosition = 0;
    private LibBqFragment1 myFragment;
    private List<LibBqBean.DataBean.TagsBean.ChildrenBeanX> childrenBeanXList = new ArrayList<>();
    /**
     * Keys keep their first-seen order. A repeated tag id keeps its first position but takes the
     * later tag's children. The value is null when a tag has none.
     */
    private LinkedHashMap<Integer, List<LibBqBean.DataBean.TagsBean.ChildrenBeanX>> firstMap = new LinkedHashMap<>();
    /**
     * The rows of the list. A click position indexes this list to find the tag id.
     */
    private List<LibBqBean.DataBean.TagsBean> firstData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lib_bq;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle, because getArguments is used
        // without a null check.
        head = getArguments().getString("head");
        requestData(head);
        listview.setOnItemClickListener(this);
    }

    private void requestData(String head) {

        // Both callbacks below dismiss this indicator, whether the request succeeds or fails.
        showLoading(getString(R.string.request_network));

        OkHttpUtils
                .get()
                .addHeader("Accept","*/*")
                .url("https://api.app-portal.example/rest/ebao/api/v1/product?account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // A reply that comes after the view is gone is dropped.
                        if (listview != null) {
                            parseData(response);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        LibBqBean mdata = JSONUtil.fromJson(response, LibBqBean.class);

        //left
        List<LibBqBean.DataBean.TagsBean> tags = mdata.getData().getTags();
        // A rebuilt view loads again, so the rows of the last load are dropped first.
        firstData.clear();
        // Tags with ids 5, 7 and 5 produce firstMap keys 5 then 7, with key 5 holding the second
        // tag's children.
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getChildren() == null) {
                firstMap.put(tags.get(i).getTagId(), null);
            } else {
                firstMap.put(tags.get(i).getTagId(), tags.get(i).getChildren());
            }
        }
        Set<Integer> set = firstMap.keySet();
        Iterator<Integer> iter = set.iterator();
        // For each key in map order, every tag with that id is copied as a new bean holding only
        // the id and name. With ids 5, 7, 5 the rows come out as 5, 5, 7.
        while (iter.hasNext()) {
            int temp = iter.next();
            for (int i = 0; i < tags.size(); i++) {
                if (temp == tags.get(i).getTagId()) {
                    firstData.add(new LibBqBean.DataBean.TagsBean(tags.get(i).getTagId(), tags.get(i).getTagName()));
                }
            }
        }
        adapter = new LibBqAdapter(mContext, firstMap, firstData);
        listview.setAdapter(adapter);
        if (firstData != null) {
            if (firstData.size() > 0) {
                // Looks up the first row's id among the keys. The children found may be null when
                // that tag had none.
                int key = firstData.get(0).getTagId();
                Set<Integer> sets = firstMap.keySet();
                Iterator<Integer> iters = sets.iterator();
                while (iters.hasNext()) {
                    int temp = iters.next();
                    if (temp == key) {
                        childrenBeanXList = firstMap.get(temp);
                    }
                }
                // 默认显示第一项的子标签
                myFragment = new LibBqFragment1();
                // Commits immediately on the activity's fragment manager, so the activity's layout
                // must contain fragment_container. Unlike onItemClick, this default fragment gets
                // no flag argument.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, myFragment);
                Bundle bundle = new Bundle();
                // The cast requires the children list to be an ArrayList at runtime, or a
                // ClassCastException is thrown here.
                bundle.putParcelableArrayList("child", (ArrayList<? extends Parcelable>) childrenBeanXList);
                myFragment.setArguments(bundle);
                fragmentTransaction.commit();
            }
        }

    }

    /**
     * Finds the clicked row's children by tag id and stores the position so the adapter can mark
     * that row. It then swaps in a fresh LibBqFragment1 whose arguments carry those children and
     * flag lib. Clicking the same row again still builds a new child fragment.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        int key = firstData.get(position).getTagId();
        Set<Integer> set = firstMap.keySet();
        Iterator<Integer> iter = set.iterator();
        while (iter.hasNext()) {
            int temp = iter.next();
            if (temp == key) {
                childrenBeanXList = firstMap.get(temp);
            }
        }
        mPosition = position;
        adapter.setPosition(mPosition);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        myFragment = new LibBqFragment1();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, myFragment);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("child", (ArrayList<? extends Parcelable>) childrenBeanXList);
        bundle.putString("flag", "lib");
        myFragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the preference lookup in requestData and for building LibBqAdapter.
        this.mContext = context;
    }
}
