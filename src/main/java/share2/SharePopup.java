/*
 * Full-screen popup listing share targets in a four-column grid. initView must run first. It
 * inflates the layout and creates the ClearablePopupWindow with a dark translucent background. It
 * builds the default eight-item list and makes the close button and content area dismiss the
 * popup. showWithData rebuilds the list and adapter on every call and then shows the popup at the
 * bottom of the parent. Tapping an item passes its type to the IndexListener set through
 * setCallback and then dismisses the popup. Those type values are what ShareManager switches on.
 */
package share2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.ClearablePopupWindow;
import app.core2.AppContextHolder;
import com.belnono.common.viewholder.BaseViewHolder2;
import com.belnono.pay.R;

import java.util.ArrayList;
import java.util.List;

public class SharePopup {

    /**
     * Null until initView; every show, dismiss and close method checks it first.
     */
    public ClearablePopupWindow popupWindow;
    public Activity activity;
    public View closeView;
    public View contentView;
    public RecyclerView recyclerView;
    public RelativeLayout titleLayout;
    public List<ShareItem> items;
    public ClearablePopupWindow.IndexListener callback;



    /**
     * Clears the window's content views rather than dismissing it; ShareManager.release calls this
     * before dropping the popup.
     */
    public void closePopup(){
        if( popupWindow != null ){
            popupWindow.clearContentViews();
        }
    }

    public void dismissIfShowing(){
        if( this.popupWindow != null && this.popupWindow.isShowing() ){
            this.popupWindow.dismiss();
        }
    }

    public void initView(Activity activity){
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.mangli_layout_share_popupwindow, null, false);

        // Sized MATCH_PARENT in both directions, so the window spans its parent instead of
        // wrapping the sheet.
        popupWindow = new ClearablePopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.mx_color_e3000000)));
        popupWindow.setAnimationStyle(R.style.MXPopupAnimation);
        popupWindow.setOutsideTouchable(true);
        recyclerView  = layout.findViewById(R.id.rc_list);
        closeView = layout.findViewById(R.id.close);
        contentView = layout.findViewById(R.id.window_content);
        titleLayout = layout.findViewById(R.id.rl_top_title);

        // Same eight entries as the full list in showWithData. Building the grid here lets
        // showPopup show items even if showWithData is never called.
        items = new ArrayList<>();
        items.add(new ShareItem(ShareItem.TYPE_WECHAT, "微信", R.drawable.mangli_share_wechat_icon));
        items.add(new ShareItem(ShareItem.TYPE_MOMENTS, "朋友圈", R.drawable.mangli_share_wachat_moments_icon));
        items.add(new ShareItem(ShareItem.TYPE_WEIBO, "微博", R.drawable.mangli_share_wb_icon));
        items.add(new ShareItem(ShareItem.TYPE_QQ, "QQ", R.drawable.mangli_share_qq_icon));
        items.add(new ShareItem(ShareItem.TYPE_QZONE, "QQ空间", R.drawable.mangli_share_qq_icon));
        items.add(new ShareItem(ShareItem.TYPE_REFRESH, "刷新", R.drawable.mangli_share_refresh_icon));
        items.add(new ShareItem(ShareItem.TYPE_COPY, "复制链接", R.drawable.mangli_share_copy_icon));
        items.add(new ShareItem(ShareItem.TYPE_BROWSER, "浏览器", R.drawable.mangli_share_icon_browser));
        if( items != null && items.size() > 0 ){
            // Four columns: the full list of eight fills two rows, and the single refresh entry
            // sits alone in one row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity , 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            ShareAdapter adapter = new ShareAdapter(activity ,items);
            recyclerView.setAdapter(adapter );
        }
        popupWindow.update();

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
            }
        });

        // The window_content area also dismisses, so it behaves like a second close button.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


    }

    /**
     * Shows whatever list and title state are current, without rebuilding them.
     */
    public void showPopup(View parent){
        if( this.popupWindow != null && parent != null ){

            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }


    // Without data only the refresh entry is offered and the title is hidden
    public void showWithData(View parent, ShareData data){
        if( this.popupWindow == null || parent == null ){
            return;
        }
        // The list is replaced, not changed in place, and a new adapter is built below, so the
        // earlier adapter keeps its old list.
        if( data == null ){
            items = new ArrayList<>();
            items.add(new ShareItem(ShareItem.TYPE_REFRESH, "刷新", R.drawable.mangli_share_refresh_icon));
            if( titleLayout != null ){
                titleLayout.setVisibility(View.GONE);
            }

        }else{
            items = new ArrayList<>();
            items.add(new ShareItem(ShareItem.TYPE_WECHAT, "微信", R.drawable.mangli_share_wechat_icon));
            items.add(new ShareItem(ShareItem.TYPE_MOMENTS, "朋友圈", R.drawable.mangli_share_wachat_moments_icon));
            items.add(new ShareItem(ShareItem.TYPE_WEIBO, "微博", R.drawable.mangli_share_wb_icon));
            items.add(new ShareItem(ShareItem.TYPE_QQ, "QQ", R.drawable.mangli_share_qq_icon));
            items.add(new ShareItem(ShareItem.TYPE_QZONE, "QQ空间", R.drawable.mangli_share_qq_icon));

            items.add(new ShareItem(ShareItem.TYPE_REFRESH, "刷新", R.drawable.mangli_share_refresh_icon));
            items.add(new ShareItem(ShareItem.TYPE_COPY, "复制链接", R.drawable.mangli_share_copy_icon));
            items.add(new ShareItem(ShareItem.TYPE_BROWSER, "浏览器", R.drawable.mangli_share_icon_browser));
            if( titleLayout != null ){
                titleLayout.setVisibility(View.VISIBLE);
            }

        }
        // A new layout manager and adapter are created on every call; the list is never empty at
        // this point.
        if( items != null && items.size() > 0 ){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity , 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            ShareAdapter adapter = new ShareAdapter(activity ,items);
            recyclerView.setAdapter(adapter );
        }
        popupWindow.update();

        // Shown at the bottom of the parent with zero offsets; the parent view supplies the window
        // to attach to.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Holds its own reference to the list it was built with; setItems swaps it and redraws
     * everything.
     */
    public class ShareAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
        public Context context;
        public List<ShareItem> items;


        public ShareAdapter(Context context, List<ShareItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
            // An out-of-range position binds nothing and leaves the recycled view as it was.
            if( items != null && position >= 0 && position < items.size() ){
                holder.bind(null, items.get(position), position, items.size());
            }
        }

        @NonNull
        @Override
        public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached; the RecyclerView
            // attaches it.
            View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.mangli_item_share , parent, false);
            return new ShareItemViewHolder(context, view);
        }

        public void setItems(List<ShareItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // items must be non-null here; unlike onBindViewHolder this has no check.
            return items.size();
        }

    }


    /**
     * The click handler reads the item field when it is tapped. A later rebind, which updates item
     * without a new listener, therefore changes what a tap reports.
     */
    public class ShareItemViewHolder extends BaseViewHolder2<View, ShareItem> {
        public ShareItem item;
        public TextView titleView;
        public ImageView iconView;

        public ShareItemViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            this.titleView = itemView.findViewById( R.id.tv_item_title );
            this.iconView =  itemView.findViewById( R.id.share_item_icon );
        }

        @Override
        public void bind(RecyclerView parent, ShareItem model, int position, int itemCount) {
            if( model == null ){
                return;
            }
            this.item = model;
            if( !TextUtils.isEmpty( model.title ) ){
                titleView.setText( model.title );
            }
            // The icon comes from the app context's resources each time, so it does not depend on
            // the activity.
            iconView.setImageDrawable(AppContextHolder.getContext().getResources().getDrawable( model.iconRes ));

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, a tap does nothing at all, not even dismiss the popup.
                    if( getCallback() != null ){
                        if( item != null ){
                            // For example, "复制链接" has type 7, which ShareManager handles as
                            // copyLink.
                            getSharePopup().getCallback().onIndexSelected( item.type );
                        }
                        // Dismissed after the callback, so the callback runs while the popup is
                        // still showing.
                        if( popupWindow != null ){
                            popupWindow.dismiss();
                        }
                    }
                }
            });
        }

        @Override
        public void rebind(RecyclerView parent, ShareItem model, int position, int itemCount) {
            if( model == null ){
                return;
            }
            this.item = model;
            if( !TextUtils.isEmpty( model.title ) ){
                titleView.setText( model.title );
            }
            iconView.setImageDrawable(AppContextHolder.getContext().getResources().getDrawable( model.iconRes ));
        }

        SharePopup getSharePopup(){
            return SharePopup.this;
        }
    }



    /**
     * Types 1 to 8 are the indexes delivered to the callback; 1 to 5 match ShareManager's TYPE_
     * constants.
     */
    public class ShareItem {
        public static final int TYPE_WECHAT = 1;
        public static final int TYPE_MOMENTS = 2;
        public static final int TYPE_WEIBO = 3;
        public static final int TYPE_QQ = 4;
        public static final int TYPE_QZONE = 5;
        public static final int TYPE_REFRESH = 6;
        public static final int TYPE_COPY = 7;
        public static final int TYPE_BROWSER = 8;
        public String title;
        public int type;
        public int iconRes;

        public ShareItem(int type, String title, int iconRes) {
            this.title = title;
            this.type = type;
            this.iconRes = iconRes;
        }
    }



    public ClearablePopupWindow.IndexListener getCallback() {
        return callback;
    }

    /**
     * May be set after initView, because taps read the callback only when they happen.
     */
    public void setCallback(ClearablePopupWindow.IndexListener callback) {
        this.callback = callback;
    }
}
