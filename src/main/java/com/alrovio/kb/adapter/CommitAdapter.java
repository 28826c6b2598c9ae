/*
 * Lists names in a ListView-style widget from one of five kinds of bean list, all of which inflate
 * item_commit. Each constructor fills exactly one list field, and getCount and getView then work
 * from whichever fields are non-null. getCount takes its size from the first non-null list in a
 * fixed order, while getView writes from every non-null list in turn. setData can add a client
 * list on top of the one the constructor gave.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ClientBean;
import com.alrovio.kb.bean.LogDetailBean;
import com.alrovio.kb.bean.WorkDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CommitAdapter extends BaseAdapter {


    private Context mContext;
    private List<ClientBean.DataBean> mData;
    private List<WorkDetailBean.DataBean.SubmitterBean> submitter;
    private List<WorkDetailBean.DataBean.IsReaderBean> is_reader;
    private List<WorkDetailBean.DataBean.NoReaderBean> no_reader;
    private List<LogDetailBean.DataBean.SubmitterBean> mdata;

    /**
     * Takes an ArrayList, so this constructor's signature already differs from the submitter one
     * that follows.
     */
    public CommitAdapter(Context mContext, ArrayList<ClientBean.DataBean> select) {
        this.mContext = mContext;
        mData = select;

    }

    public CommitAdapter(Context mContext, List<WorkDetailBean.DataBean.SubmitterBean> submitter) {
        this.mContext = mContext;
        this.submitter = submitter;

    }

    /**
     * The String p and int i parameters are never read; they only give these overloads distinct
     * signatures, because List parameters with different element types erase to the same type.
     */
    public CommitAdapter(Context mContext, List<WorkDetailBean.DataBean.IsReaderBean> is_reader, String p) {
        this.mContext = mContext;
        this.is_reader = is_reader;

    }

    public CommitAdapter(Context mContext, List<WorkDetailBean.DataBean.NoReaderBean> no_reader, int i) {
        this.mContext = mContext;
        this.no_reader = no_reader;

    }

    public CommitAdapter(Context mContext, int i, List<LogDetailBean.DataBean.SubmitterBean> submitter) {
        this.mContext = mContext;
        this.mdata = submitter;
    }

    /**
     * Counts from the first non-null list in the order mData, submitter, no_reader, is_reader,
     * mdata. For example, an adapter built with submitter that later receives setData takes its
     * count from mData.
     */
    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        } else if (submitter != null) {
            return submitter.size();
        } else if (no_reader != null) {
            return no_reader.size();
        } else if (is_reader != null) {
            return is_reader.size();
        } else if (mdata != null) {
            return mdata.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commit, null);

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name1 = (TextView) convertView.findViewById(R.id.tv_name1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each non-null list writes its entry's name into tv_name, and the three work-detail lists
        // also copy it into tv_name1 and make that view visible. With only one list set, only that
        // list's block runs.
        if (mData != null) {
            holder.tv_name.setText(mData.get(position).getName());
        }
        if (mdata != null) {
            holder.tv_name.setText(mdata.get(position).getName());
        }
        if (submitter != null) {
            holder.tv_name.setText(submitter.get(position).getName());
            holder.tv_name1.setText(submitter.get(position).getName());
            holder.tv_name1.setVisibility(View.VISIBLE);
        }
        if (is_reader != null) {
            holder.tv_name.setText(is_reader.get(position).getName());
            holder.tv_name1.setText(is_reader.get(position).getName());
            holder.tv_name1.setVisibility(View.VISIBLE);
        }
        if (no_reader != null) {
            holder.tv_name.setText(no_reader.get(position).getName());
            holder.tv_name1.setText(no_reader.get(position).getName());
            holder.tv_name1.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Replaces only mData, which getCount checks first, so from then on this list decides the row
     * count.
     */
    public void setData(List<ClientBean.DataBean> data) {
        mData = data;
    }


    class ViewHolder {

        TextView tv_name;
        TextView tv_name1;

    }
}
