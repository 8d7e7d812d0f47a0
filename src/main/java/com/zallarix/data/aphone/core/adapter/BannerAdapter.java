/*
 * Drives a looping banner ViewPager over a prebuilt list of page views. getCount reports a huge
 * count so paging seems endless. instantiateItem and destroyItem fold each page position back into
 * the views list with the same modulo rule, and instantiateItem binds the matching module before
 * attaching the view. With at most three modules the fold uses twice the module count, so views
 * must then hold dataSize * 2 entries, two per module.
 */
package com.zallarix.data.aphone.core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zallarix.data.aphone.core.entity.ChannelIndexEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    public interface OnBannerClickListener {
        void onBannerClick(int pos);
    }

    public List<View> views = new ArrayList<>();
    public Context context;
    public List<ChannelIndexEntity.DataBean.ModuleDataBean> modules;
    public OnBannerClickListener listener;
    public int dataSize;

    public static final int SMALL_COUNT_THRESHOLD = 3;

    public int currentPosition;

    @SuppressLint("InflateParams")
    public BannerAdapter(Context context, @NonNull List<ChannelIndexEntity.DataBean.ModuleDataBean> modules, OnBannerClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.modules = modules;
        dataSize = modules.size();
        initView(context);
    }

    public final void initView(Context context) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {

        // Must mirror the index rule in instantiateItem, or a different view than the one that was
        // added would be removed.
        if (dataSize <= SMALL_COUNT_THRESHOLD) { // 【改变】如果数据很少，稍微改变一下 position
            container.removeView(views.get(position % (dataSize * 2)));
        }
        else {
            container.removeView(views.get(position % dataSize));  // 要把 position 先 mod 一下
        }

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Example with two modules: position 7 gives 7 % 4 = 3, the second copy, which later binds
        // module 3 - 2 = 1. With five modules, position 7 gives 7 % 5 = 2.
        if (dataSize <= SMALL_COUNT_THRESHOLD)
            currentPosition = position % (dataSize * 2);
        else
            currentPosition = position % dataSize;

        View view = views.get(currentPosition);
        // Views are reused across positions, and Android refuses to add a view that still has a
        // parent, so the view is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (null != parent) {
            parent.removeView(view);
        }

        if (dataSize <= SMALL_COUNT_THRESHOLD && currentPosition >= dataSize) {
            int pos = currentPosition - dataSize;
            bindView(view, pos);
        }
        else {
            bindView(view, currentPosition);
        }

        container.addView(view);

        return view;
    }

    public void bindView(View barView, int position) {
    }

    public final void loadImage(ImageView bannerImg, ChannelIndexEntity.DataBean.ModuleDataBean bean) {
    }

    @Override
    public int getCount() {
        // A single module gets a count of 1, so no wrap-around paging happens.
        return dataSize == 1 ? dataSize : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
