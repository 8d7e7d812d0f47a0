/*
 * Binds tip rows (view type 2). convert shows the content of an AiTipInfo and leaves the row
 * untouched for any other message type. Each view holder gets its background once, at creation.
 */
package app.chat;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.bean.AiTipInfo;
import app.comment.model.CommentMessage;
import app.common.DensityUtils;

public class AiTipProvider extends BaseItemProvider<CommentMessage> {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_talk_ai_tips;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommentMessage CommentMessage) {
        if (!(CommentMessage instanceof AiTipInfo)) {
            return;
        }

        AiTipInfo info = (AiTipInfo) CommentMessage;
        helper.setText(R.id.tv_talk_tip_content, info.getContent());
    }

    @Override
    public void onViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);

        // White rounded rectangle with an 8 dp corner radius. The dp values are converted to
        // pixels before use.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dp2px(8.0f));
        drawable.setColor(Color.WHITE);
        // The half-dp border is white at alpha 0x22, about 13 percent opacity.
        drawable.setStroke(DensityUtils.dp2px(0.5f), 0x22ffffff);
        viewHolder.itemView.setBackground(drawable);
    }
}
