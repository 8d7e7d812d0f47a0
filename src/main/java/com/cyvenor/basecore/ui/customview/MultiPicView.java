/*
 * A horizontal row of tile images, where each image loads a tile's content picture and a tap opens
 * that tile's jump URL through ARouter. setTiles shows min(size, tiles.size()) children inflated
 * from R.layout.item_iv, and reuses the existing children when their count already matches.
 * childCount remembers how many children the last call left, which decides whether views are
 * inflated again.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.R;
import com.cyvenor.basecore.model.TilesDataBean;

import java.util.List;

import l.l.a.g.ClickUtils;
import l.l.a.g.ImageLoader;
import l.l.a.g.JumpUrlParser;
import l.l.a.n.UserDataManager;

public class MultiPicView extends LinearLayout {

    private int childCount;

    public MultiPicView(Context context) {
        this(context, null);
    }

    public MultiPicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final String KEY_TITLE = "key_title";

    public void setTiles(List<TilesDataBean> tiles, int size, OnTileClickListener listener) {
        int length;
        // e.g. size 3 with 5 tiles shows 3 images, and size 5 with 2 tiles shows 2.
        if (size > tiles.size()) {
            length = tiles.size();
        } else {
            length = size;
        }
        // On the first call children are inflated, a different length removes all and inflates
        // again, and an equal length keeps the views and only binds them again.
        if (childCount == 0) {
            for (int i = 0; i < length; i++) {
                // Each inflate attaches to this layout, and the loop below casts every child to
                // ImageView, so the layout's root must be an ImageView.
                LayoutInflater.from(getContext()).inflate(R.layout.item_iv, this);
            }
        } else if (childCount != length) {
            removeAllViews();
            for (int i = 0; i < length; i++) {
                LayoutInflater.from(getContext()).inflate(R.layout.item_iv, this);
            }
        }
        childCount = getChildCount();

        // The loop walks back to front so that removing a child does not shift the indices still
        // to be visited.
        for (int i = childCount - 1; i >= 0; i--) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i >= tiles.size()) {
                MultiPicView.this.removeView(imageView);
            } else {
                ImageLoader.loadImage(getContext(), tiles.get(i).getContentImage(), imageView);
                // A copy of the index is captured for the click listener.
                int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Order on tap: the fast-click guard, then the tile's login requirement (a
                        // true needLogin stops here), then navigation, and the listener last with
                        // the tile index.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        if (UserDataManager.getInstance().needLogin(tiles.get(position).getIsLogin())) {
                            return;
                        }
                        ARouter.getInstance()
                                .build(JumpUrlParser.parse(tiles.get(position).getJumpUrl()))
                                .navigation();
                        if (listener != null) {
                            listener.onTileClick(position);
                        }
                    }
                });
            }
        }
    }

    public interface OnTileClickListener {
        void onTileClick(int position);
    }
}
