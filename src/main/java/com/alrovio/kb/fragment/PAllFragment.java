/*
 * Shows one of three lists from an AllPBean.DataBean in a ListView and opens
 * TPolicyDetailActivity1 for a tapped row. The "position" argument picks the list (0 data_list, 1
 * not_list, 2 had_list) for both the adapter and the click handler, and the "userId" argument is
 * passed to the adapter. Loading is deferred: onCreateView marks the view prepared and calls
 * lazyLoad, which only proceeds once the fragment is also visible.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.PAllAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.AllPBean;
import com.alrovio.kb.ui.TPolicyDetailActivity1;

public class PAllFragment extends LazyFragment {

    private Context mContext;
    private View view;
    private ListView lv;
    /**
     * Becomes true once view is inflated. lazyLoad needs it because it looks up views inside view.
     */
    private boolean isPrepared = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here with no parent, not through getLayoutId, which returns 0.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_p_all, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // A call before onCreateView would find view still null, and a call while the fragment is
        // not visible is skipped until a later call.
        if (!isPrepared || !isVisible) {
            return;
        }
        lv = (ListView) view.findViewById(R.id.lv);

        final int position = getArguments().getInt("position");
        final AllPBean.DataBean data = getArguments().getParcelable("data");
        // A null or empty userId argument both become the empty string.
        String userId = "";
        if (TextUtils.isEmpty(getArguments().getString("userId"))) {
            userId = "";
        } else {
            userId = getArguments().getString("userId");
        }
        // Each pass through lazyLoad builds a fresh adapter and click listener from the arguments,
        // so a repeated call reloads the list.
        PAllAdapter adapter = new PAllAdapter(mContext);
        lv.setAdapter(adapter);
        if (position == 0) {
            adapter.setData(data.getData_list(), userId);
        }
        if (position == 1) {
            // The three setData overloads differ by an extra String "1" or int 1 argument. A
            // position outside 0 to 2 leaves the adapter without data.
            adapter.setData(data.getNot_list(), "1", userId);
        }
        if (position == 2) {
            adapter.setData(data.getHad_list(), 1, userId);
        }
        adapter.notifyDataSetChanged();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Intent intent = new Intent(mContext, TPolicyDetailActivity1.class);
                if (position == 0) {
                    // The captured position picks the list again and position1 indexes the row
                    // within it. _id is turned into a String by concatenation, so 42 becomes "42".
                    intent.putExtra("id", data.getData_list().get(position1).get_id() + "");
                }
                if (position == 1) {
                    intent.putExtra("id", data.getNot_list().get(position1).get_id() + "");
                }
                if (position == 2) {
                    intent.putExtra("id", data.getHad_list().get(position1).get_id() + "");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
