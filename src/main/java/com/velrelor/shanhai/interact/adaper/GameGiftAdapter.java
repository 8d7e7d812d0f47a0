/*
 * Feeds a looping gift strip in which each cell shows a gift cover, and tapping a cover opens a
 * small popup above the cell with the cover and a label. The host LoopRecyclerView is stopped
 * while a popup is showing and restarted from the dismiss callback, so the strip holds still under
 * the popup. Cell size comes from setItemSize, which must be called before cells are created to
 * take effect.
 */
package com.velrelor.shanhai.interact.adaper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.bean.GameGiftBean;
import com.elvitia.comment.widget.LoopRecyclerView;

import java.util.List;

import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.common.ImageLoader2;

public class GameGiftAdapter extends LoopRecyclerView.LoopAdapter<GameGiftBean, GameGiftAdapter.ViewHolder> {

    public LoopRecyclerView recyclerView;
    /**
     * Edge length set by the host, of which each cell takes half on both sides. It stays 0 until
     * setItemSize gets a positive value.
     */
    public int itemSize;

    public GameGiftAdapter(@Nullable List<GameGiftBean> data, LoopRecyclerView recyclerView) {
        super(data);
        this.recyclerView = recyclerView;
        setLoopThreshold(6);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fallow_game_gift, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Example: an itemSize of 200 gives a 100 by 100 cell, and if setItemSize was never
            // called both sides are 0.
            layoutParams.width = itemSize / 2;
            layoutParams.height = itemSize / 2;
            view.setLayoutParams(layoutParams);
        }
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(@NonNull ViewHolder vh, int position, GameGiftBean data) {
        if (data == null) {
            return;
        }
        // The listener is replaced on every bind so it captures the bean of the current position.
        ViewHolder.getCoverView(vh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore rapid repeated clicks
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                showGiftPopup(data, v);
            }
        });
        ImageLoader2.loadUrlDefault(vh.itemView.getContext(), data.getGiftCover(), ViewHolder.getCoverView(vh));
    }

    public final void showGiftPopup(GameGiftBean data, View v) {
        if (v == null || data == null) {
            return;
        }
        Context context = v.getContext();
        if (recyclerView != null) {
            recyclerView.stopLoop();
        }

        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.layout_fallow_popup_game_gift, null);
        ImageView imageView = view.findViewById(R.id.iv_popup_game_gift);
        TextView textView = view.findViewById(R.id.tv_popup_game_gift_title);
        ImageLoader2.loadUrlDefault(v.getContext(), data.getGiftCover(), imageView);
        // Gift type 1 shows a fixed string resource instead of the gift name.
        if (1 == data.getGiftType()) {
            textView.setText(context.getString(R.string.modian_text));
        } else {
            textView.setText(data.getGiftName());
        }

        // Measuring with no limits gives the popup's natural size before it is shown, which the
        // offsets below need.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // An outside touch dismisses the popup and is consumed, and every other touch passes
        // through.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // Restarting the loop here pairs with the stopLoop call above, for every way the popup
        // closes.
        popupWindow.setOnDismissListener(this::onPopupDismissed);
        // showAsDropDown places the popup below the anchor, so x centres it over the anchor and y
        // lifts it by the anchor's height, its own height and a 10dp gap. Example: with a 100x100
        // px anchor, a 60x40 px popup and 10dp equal to 20 px, x is 20 and y is -160, so the popup
        // sits centred above the cell.
        int screenX = (v.getMeasuredWidth() - view.getMeasuredWidth()) / 2;
        int screenY = -v.getMeasuredHeight() - view.getMeasuredHeight() - DensityUtils.dp2px(10.0F);
        popupWindow.showAsDropDown(v, screenX, screenY);
    }

    private void onPopupDismissed() {
        if (recyclerView != null) {
            recyclerView.startLoop();
        }
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every gift uses the same view type and id 0.
        return 0;
    }

    @Override
    public long getRealItemId(int position) {
        return 0;
    }

    public void setItemSize(int itemSize) {
        if (itemSize <= 0) {
            return;
        }
        this.itemSize = itemSize;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_fallow_game_gift);
        }

        public static ImageView getCoverView(ViewHolder holder) {
            return holder.coverImage;
        }
    }
}
