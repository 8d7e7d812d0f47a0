package pay.bankcard.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.common.viewholder.BaseViewHolder2;

import model.PayTypeItem;

/**
 * The "add a bank card" row at the end of the pay type list; a tap goes to the list's click
 * callback like any row.
 */
public class AddBankViewHolder extends BaseViewHolder2<View, PayTypeItem> {
    public final TextView textView;

    public AddBankViewHolder(Context context, View view) {
        super(context, view);
        textView = CouponCommonViewHolder.findText(view);
    }

    @Override
    public void bind(RecyclerView recyclerView, PayTypeItem item, int position, int count) {
        setData(item);
        setPosition(position);
        if (textView != null) {
            textView.setText("添加银行卡");
        }
    }

    @Override
    public void rebind(RecyclerView recyclerView, PayTypeItem item, int position, int count) {
        bind(recyclerView, item, position, count);
    }
}
