package app.view.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Binds data to the views of one list item by view id. getView casts to whatever type the caller
 * assigns it to, so a wrong view type fails with ClassCastException at the call site. The click
 * and long-click entry points return void, so they end a chain of setter calls.
 */
public interface ItemViewHelper {
    <T extends View> T getView(int viewId);


    /**
     * 获取整数值 使用场景： 如果在item里更新文本
     */
    int getIntValue(String text, int defaultValue);


    /**
     * 设置imageview图片为资源id图
     *
     * @param viewId     View的ID
     * @param resourceId 资源id
     */
    ItemViewHelper setImageResource(int viewId, int resourceId);

    /**
     * 设置imageview图片为网络图
     *
     * @param context 上下文
     * @param viewId  viewId
     * @param url     图片链接
     */
    ItemViewHelper setImageUrl(Context context, int viewId, String url, int placeHolder);



    ItemViewHelper setVisibility(int viewId, int visibility);

    ItemViewHelper setText(int viewId, CharSequence charSequence);

    ItemViewHelper setTextWithColor(int viewId, int color, String text);

    /**
     * 设置背景颜色
     *
     * @param viewId      viewId
     * @param shape       背景shape
     * @param endColorStr 值为colorStr
     */
    ItemViewHelper setShapeBackground(int viewId, GradientDrawable shape, String endColorStr);

    ItemViewHelper setImageDrawable(int viewId, Drawable drawable);

    ItemViewHelper setProgress(int viewId, int progress);

    ItemViewHelper setChecked(int viewId, boolean checked);

    //所有点击事件的入口
    void setOnClickListener(int viewId, View.OnClickListener listener);

    //所有长按事件的入口
    void setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    ItemViewHelper setTextColorState(int viewId, ColorStateList colorStateList);

    ItemViewHelper setTextSizeRes(int viewId, int sizeRes);

    ItemViewHelper setPadding(int viewId, int padding);

    /**
     * 设置饰品背景
     *
     * @param context 上下文
     * @param viewId  viewId
     * @param url     背景地址
     */
    ItemViewHelper setBackgroundImage(Context context, int viewId, String url);

    /**
     * 加载网络图片并铺满ImageView背景，不设置占位图
     *
     * @param context 上下文
     * @param viewId  ImageView的ID
     * @param url     图片URL
     */
    ItemViewHelper setImageLoad(Context context, int viewId, String url);

    /**
     * 加载网络图片并设置占位图
     *
     * @param context         上下文
     * @param viewId          ImageView的ID
     * @param url             图片URL
     * @param placeholderRes  占位图资源ID
     */
    ItemViewHelper setImageUrlWithPlaceholder(Context context, int viewId, String url, int placeholderRes);

    /**
     * 设置文本内容（显式处理支持int/String）
     *
     * @param viewId TextView的ID
     * @param resId 要设置的文本资源ID
     * @param fromType 类型（0 int资源，1 String资源）
     */
    ItemViewHelper setTextValue(int viewId, int resId, String fromType);

    /**
     * 获取位置
     *
     *
     */
    int getPosition();

    /**
     * 获取item视图
     */
    View getItemView();

    /**
     * 获取 item总数
     */
    int getItemCount();

    /**
     * 获取tag
     */
    Object getTag();

    /**
     * 设置tag
     */
    void setTag(Object tag);

}
