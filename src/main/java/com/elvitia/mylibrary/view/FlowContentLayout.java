/*
 * Shows a list of strings in two stacked flow layouts that this container inflates from its own
 * layout. The back layout (mFlowLayout) gets the full list from setData and holds a reference to
 * this container. The front layout (mFontFlowLayout) gets a rebuilt list from updateFoldView. The
 * fold-up view is handed to the front layout; tapping it unfolds both layouts and feeds the full
 * list to the back one again. The shared items list and currentIndex tie these calls together, and
 * setData must come before updateFoldView so that items holds the entries it reads by index.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvitia.mylibrary.R;

import listener.OnSearchHistoryListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.clicks.DoubleClickUtil;

public class FlowContentLayout extends RelativeLayout {

    /**
     * flowLayout gets the full list, fontFlowLayout the trimmed list, and foldUpView is created
     * here but is only given to fontFlowLayout, not added to this container.
     */
    public FlowLayout flowLayout;
    public FlowLayout fontFlowLayout;
    public View foldUpView;

    /**
     * Holds a copy of the last setData list; updateFoldView reads it by index, so validLen must
     * not exceed its size or get() throws.
     */
    public List<String> items = new ArrayList<>();
    /**
     * Last validLen applied to the front layout; setData and reloadData reset it to 0 so the next
     * nonzero validLen forces a rebuild.
     */
    public int currentIndex = 0;


    public FlowContentLayout(Context context) {
        this(context, null);
    }

    public FlowContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.flow_content_layout, this);
        // attachToRoot is false, so the view takes layout params from this container without being
        // added to it.
        foldUpView = LayoutInflater.from(context).inflate(R.layout.view_item_fold_up, this, false);
        foldUpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the unfold and reload run once.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                flowLayout.setFoldState(false);
                fontFlowLayout.setFoldState(false);
                reloadData();
            }
        });
        // The lookups run after the listener is set, but the listener only fires on a later tap,
        // when both fields are already assigned.
        flowLayout = (FlowLayout) findViewById(R.id.mFlowLayout);
        flowLayout.setFlowContentLayout(this);
        fontFlowLayout = (FlowLayout) findViewById(R.id.mFontFlowLayout);
        fontFlowLayout.setDownFoldView(foldUpView);

    }

    /**
     * Always reports zero width.
     */
    public int getUpViewWidth() {
        return 0;
    }

    /**
     * The caller's list goes to flowLayout directly, while items keeps a separate copy for later
     * reloads and trimming.
     */
    public void setData(@NotNull List<String> list) {
        currentIndex = 0;
        items.clear();
        items.addAll(list);
        flowLayout.setItems(list);
    }

    /**
     * Empties the stored items and removes every child view from both layouts.
     */
    public void clearAll() {
        items.clear();
        flowLayout.removeAllViews();
        fontFlowLayout.removeAllViews();
    }

    /*
        Rebuilds the front layout from the first validLen items; with has_up_view
        the "@@" marker is appended so the fold view is shown after them.
    */
    public void updateFoldView(boolean isFolded, int validLen, boolean has_up_view, int displayLineNum) {
        // Repeating the same validLen does nothing; for example, two calls with 5 rebuild once,
        // and a call with 0 right after setData does nothing.
        if (currentIndex != validLen) {
            currentIndex = validLen;
            if (has_up_view) {
                List<String> list = new ArrayList<>();
                // Example: 8 items, validLen 5, has_up_view true gives 6 entries (the first 5 plus
                // "@@"); with has_up_view false all 8 are copied and 5 is only recorded.
                for (int i = 0; i < validLen; i++) {
                    list.add(items.get(i));
                }
                list.add("@@");
                fontFlowLayout.setItems(list);
            } else {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    list.add(items.get(i));
                }
                fontFlowLayout.setItems(list);
            }
        }
    }


    public final void reloadData() {
        // With no items nothing changes, including currentIndex.
        if (items != null && items.size() > 0) {
            currentIndex = 0;
            flowLayout.setItems(items);
        }
    }

    /**
     * Only changes fold state on both layouts; no data is reloaded.
     */
    public void foldAll() {
        flowLayout.setFoldState(true);
        fontFlowLayout.setFoldState(true);
    }


    /**
     * The same listener is set on both layouts, so taps reach it from either one.
     */
    public void setOnSearchHistoryListener(OnSearchHistoryListener mOnSearchHistoryListener) {
        flowLayout.setOnSearchHistoryListener(mOnSearchHistoryListener);
        fontFlowLayout.setOnSearchHistoryListener(mOnSearchHistoryListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
