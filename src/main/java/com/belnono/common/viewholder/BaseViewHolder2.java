/*
 * Base RecyclerView holder that keeps its bound item, position and click callback, and also serves
 * as a ReportInfo source for an exposure reporter. The constructor makes the whole item view
 * clickable, and each click is forwarded with the last data and position given through setData and
 * setPosition. Subclasses supply bind and rebind, while the remaining lifecycle hooks are empty
 * defaults to override.
 */
package com.belnono.common.viewholder;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.Callback2;
import app.report3.ExposureReporter;
import app.report7.ReportInfo;

public abstract class BaseViewHolder2<V extends View, D> extends RecyclerView.ViewHolder implements ReportInfo, View.OnClickListener {
    public D data;
    public Callback2 clickListener;
    public Fragment fragment;
    public Context context;
    /**
     * Read from the runtime class, so it holds the subclass's simple name rather than this base
     * class's.
     */
    public String simpleName = getClass().getSimpleName();
    public View itemView;
    /**
     * Guards register so each holder hands itself to the shared reporter at most once.
     */
    public boolean registered = false;

    /**
     * Stays -1 until setPosition runs, and onClick passes whatever value it holds.
     */
    public int position = -1;

    public BaseViewHolder2(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        itemView.setOnClickListener(this);
    }

    public void register() {
        if (!registered) {
            ExposureReporter.getInstance().reportExposure(this);
            registered = true;
        }
    }

    public void onAttach() {
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setClickListener has been called are dropped silently.
        if (itemView == null || clickListener == null) return;
        clickListener.deliver(data, position);
    }

    public View getItemView() {
        return itemView;
    }

    public abstract void bind(RecyclerView recyclerView, D data, int position, int type);

    public abstract void rebind(RecyclerView recyclerView, D data, int position, int type);

    public void onDetach() {
    }

    public void onRecycle() {
    }

    public void onShow() {
    }


    public void notifyActive() {
        ExposureReporter.getInstance().setEnabled(true);
    }

    public void setData(D d) {
        this.data = d;
    }


    @Override
    public String getUserId() {
        return "";
    }

    public void setClickListener(Callback2 clickListener) {
        this.clickListener = clickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public String getVersion() {
        return "";
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return "";
    }

}
