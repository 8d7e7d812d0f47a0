/*
 * Holds two FlowLayout views of search history and switches between them by fold state. setHistory
 * keeps a copy of the list and fills the first layout. setVisibleCount fills the second layout
 * with either the whole list or only its first entries plus an extra "@@" entry. The fold-up view,
 * given to the second layout, unfolds both layouts and reloads the first from the stored list,
 * while foldAll folds both again. A search listener set here is passed on to both layouts.
 */
package com.cyvenor.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import common.lang.annotation.NotNull;

import com.cyvenor.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

import lib.core.common.utils.ClickUtils;
import lib.core.search.listener.SearchHistoryListener;

public class FlowContentLayout extends RelativeLayout {
    private FlowLayout flowLayout;
    private FlowLayout fontFlowLayout;
    private View foldUpView; //折叠View


    /**
     * Last count passed to setVisibleCount; reset to 0 whenever the first layout is refilled, so
     * the next count is applied even if it equals the old one.
     */
    private int visibleCount=0; //显示个数
    private List<String> historyList = new ArrayList<>();

    public FlowContentLayout(Context context) {
        this(context,null);
    }

    public FlowContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FlowContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.flow_content_layout,this);

        foldUpView = LayoutInflater.from(context).inflate(R.layout.view_item_fold_up,this,false);
        foldUpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeat taps are ignored so the layouts are not unfolded and refilled twice.
                if(ClickUtils.isFastDoubleClick()){
                    return;
                }
                getFlowLayout(FlowContentLayout.this).setFoldState(false);
                getFontFlowLayout(FlowContentLayout.this).setFoldState(false);
                restoreHistory(FlowContentLayout.this);
            }
        });


        flowLayout = findViewById(R.id.mFlowLayout);
        flowLayout.setFlowContentLayout(this);



        fontFlowLayout = findViewById(R.id.mFontFlowLayout);
        fontFlowLayout.setDownFoldView(foldUpView);
    }


    public static FlowLayout getFlowLayout(FlowContentLayout flowContentLayout){
        return flowContentLayout.flowLayout;
    }

    public static FlowLayout getFontFlowLayout(FlowContentLayout flowContentLayout){
        return flowContentLayout.fontFlowLayout;
    }

    /**
     * Reports a width of 0 regardless of layout.
     */
    public int getUpViewWidth(){
        return 0;
    }

    public static void restoreHistory(FlowContentLayout flowContentLayout) {
        flowContentLayout.refreshHistory();
    }


    private void refreshHistory() {
        // An empty stored list leaves both layouts as they are.
        if(historyList != null && historyList.size()>0){
            visibleCount = 0;
            flowLayout.setData(historyList);
        }
    }

    public void setHistory(@NotNull List<String> list){
        visibleCount=0;
        historyList.clear();
        // The entries are copied into the stored list, so later changes to the caller's list do
        // not reach the stored history.
        historyList.addAll(list);
        flowLayout.setData(list);
    }

    public void clearHistory(){
        historyList.clear();
        flowLayout.removeAllViews();
        fontFlowLayout.removeAllViews();
    }

    public void setVisibleCount(boolean isFoldStat, int visibleCount,boolean isOverHeight,int measuredWidth) {

        // A repeated count is ignored, which avoids refilling the second layout on repeated calls.
        if(this.visibleCount != visibleCount){
            this.visibleCount = visibleCount;

            if(isOverHeight){
                List<String> list = new ArrayList<>();
                // visibleCount must not exceed the stored list size, or get throws; e.g. with five
                // entries and a count of 3 the second layout gets three entries and "@@".
                for(int i=0;i<visibleCount;i++){
                    list.add(historyList.get(i));
                }
                list.add("@@");
                fontFlowLayout.setData(list);
            }else{
                List<String> list = new ArrayList<>();
                for(int i=0;i<historyList.size();i++){
                    list.add(historyList.get(i));
                }
                fontFlowLayout.setData(list);
            }


        }
    }

    public void foldAll(){
        flowLayout.setFoldState(true);
        fontFlowLayout.setFoldState(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnSearchHistoryListener(SearchHistoryListener onSearchHistoryListener){
        flowLayout.setOnSearchHistoryListener(onSearchHistoryListener);
        fontFlowLayout.setOnSearchHistoryListener(onSearchHistoryListener);
    }

}
