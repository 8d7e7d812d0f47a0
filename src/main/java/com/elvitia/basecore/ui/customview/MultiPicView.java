/*
 * Fills a LinearLayout with one inflated ImageView per tile, up to a requested count, and loads
 * each tile's image into it. A tap checks login, navigates through ARouter to the tile's resolved
 * jump URL and then passes the index to the listener. Views are kept when the count is unchanged
 * and rebuilt otherwise.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.R;
import com.elvitia.basecore.model.TilesDataBean;

import app.account.UserSession;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

import java.util.List;

public class  MultiPicView extends LinearLayout {
    public static final String KEY_TITLE = "key_title";
    /**
     * Child count after the last setTiles; 0 means nothing has been inflated yet.
     */
    public int childCount;

    public MultiPicView(Context context) {
        this(context, null);
    }


    public void setTiles( List<TilesDataBean> tiles, int show, OnTileClickListener listener) {

        // Caps the count at the list size, so asking for 5 with 3 tiles builds 3 views.
        if (show > tiles.size()) {
            show = tiles.size();
        }

        if (childCount == 0) {
            for (int i = 0; i < show; i++) {
                LayoutInflater.from(getContext()).inflate(R.layout.item_iv, this);
            }
        } else {
            // An unchanged count keeps the existing views and only rebinds images and clicks.
            if (childCount != show) {
                removeAllViews();
                for (int i = 0; i < show; i++) {
                    LayoutInflater.from(getContext()).inflate(R.layout.item_iv, this);
                }
            }
        }
        childCount = getChildCount();
        // Walks from the end so that removing a view does not shift the indices still to visit.
        for (int i = childCount - 1; i >= 0; i--) {
            // Relies on item_iv inflating to a single ImageView.
            ImageView iv = (ImageView) getChildAt(i);
            if (i >= tiles.size()) {
                removeView(iv);
                continue;
            }
            ImageLoader2.loadUrlDefault(getContext(), tiles.get(i).getContentImage(), iv);
            int finalI = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()){
                        return;
                    }
                    // When requireLogin returns true for the tile's login flag, neither navigation
                    // nor the listener runs.
                    if (UserSession.getInstance().requireLogin(tiles.get(finalI).getIsLogin())){
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(tiles.get(finalI).getJumpUrl())).navigation();
                    if (listener != null) {

                        listener.onItemClick(finalI);
                    }
                }
            });

        }

    }

    public MultiPicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }


    public interface OnTileClickListener {
        void onItemClick(int position);
    }
}
