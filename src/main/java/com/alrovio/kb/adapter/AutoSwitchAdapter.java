package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.BannerBean;
import com.alrovio.kb.bean.FlagBean;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Pages of the home banner carousel: one picture per banner. A tap posts FlagBean("photo",
 * position) on the EventBus, and the home page opens the news or product behind that banner.
 */
public class AutoSwitchAdapter extends PagerAdapter {

    private Context mContext;
    private List<BannerBean.DataBean> mData;

    public AutoSwitchAdapter(Context context, List<BannerBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(mContext).load(mData.get(position).getImg()).error(R.drawable.default_bg).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes the same banner list the home page keeps.
                EventBus.getDefault().post(new FlagBean("photo", position));
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
