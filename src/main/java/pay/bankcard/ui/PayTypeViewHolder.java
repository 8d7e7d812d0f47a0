/*
 * Shows one payment-method row in a RecyclerView list and handles taps on electronic-account rows
 * whose open flag is 2. bind and rebind run the same steps. They store the item and fill the
 * reused views according to the pay type string "1" to "4"; any other value hides the row. They
 * work out availability from balance against the item's required amount for types "1" and "4",
 * then style the row by the bean's availability flag and draw an optional corner tag. Only bind
 * resets busy and installs click listeners. A tap on a flagged e-account row queries the account
 * status, and the callback either shows a toast, opens a wallet page, or updates the flag and
 * reports the item through itemCallback.
 */
package pay.bankcard.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppContextHolder;
import callback.ItemCallback;
import com.belnono.base.lib.utils.AmountFormatter;
import com.belnono.common.config.SchemeManager;
import com.belnono.common.config.imageload.ImageLoader;
import com.belnono.common.view.ShapeTextView;
import com.belnono.common.viewholder.BaseViewHolder2;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.my.api.bean.EBankStatusBean;
import com.belnono.money.pay.api.bean.PayPreOrderBean;
import com.belnono.pay.R;
import com.belnono.report.model.ErrorEventModel;
import usercenter.ApiFactory;
import model.PayTypeItem;
import dk.AutoScaler;
import app.common.ToastUtils;
import report.EventTracker;

/**
 * The holder passes itself to setOnClickListener, so it is its own default click listener. Its
 * view fields are looked up once and reused for every item bound to this row, so each bind branch
 * sets visibility for the views it uses to clear what the previous item showed.
 */
public class PayTypeViewHolder extends BaseViewHolder2<View, PayTypeItem> {
    public TextView bankNameText;
    public TextView descText;
    public TextView bankNoText;
    public TextView limitText;
    public ImageView contentIcon;
    public ImageView bankIcon;
    public ImageView selectIcon;
    public ImageView serviceIcon;
    public ShapeTextView serviceTag;
    public View dividerLine;
    /**
     * Set by every bind and rebind before any null check, so a null item still replaces the
     * previous one.
     */
    public PayTypeItem payItem;
    /** Told when a row's open state changes; the list that shows the rows sets it. */
    public ItemCallback itemCallback;

    /**
     * Looks up every child view once from the row layout; later binds change only their content
     * and visibility.
     */
    public PayTypeViewHolder(Context context, View view) {
        super(context, view);

        bankNameText = (TextView) view.findViewById(R.id.tv_item_bank_name);
        descText = (TextView) view.findViewById(R.id.tv_item_bank_desc);
        bankNoText = (TextView) view.findViewById(R.id.tv_item_bank_name_no);
        limitText = (TextView) view.findViewById(R.id.tv_item_bank_limit_amount);
        contentIcon = (ImageView) view.findViewById(R.id.iv_bank_content_icon);
        bankIcon = (ImageView) view.findViewById(R.id.iv_bank_icon);
        selectIcon = (ImageView) view.findViewById(R.id.icon_select_agreement);
        serviceIcon = (ImageView) view.findViewById(R.id.iv_item_service_icon);
        dividerLine = view.findViewById(R.id.v_line);
        serviceTag = (ShapeTextView) view.findViewById(R.id.stv_item_service_icon);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (payItem == null) return;
        payItem.getPayTypeBean();
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        if (payItem == null) return;
        payItem.getPayTypeBean();
    }

    /**
     * Fills the row from payItem and wires its click handling. position is captured into the
     * e-account listener so the status callback can report which row changed. When the item or its
     * bean is null, the method returns after setData without touching any view.
     */
    @Override
    public void bind(RecyclerView p, final PayTypeItem payItem, final int position, final int stableCount) {
        this.payItem = payItem;
        setData(payItem);
        if (payItem == null) return;
        if (payItem.getPayTypeBean() == null) return;

        // Resets busy and makes the holder the click listener again, so a BankItemClickListener
        // installed for an earlier e-account item on this recycled view does not carry over to the
        // new item.
        busy = false;
        itemView.setOnClickListener(this);

        // Only the exact strings "4", "1", "3" and "2" are matched. TextUtils.equals treats a null
        // pay type as no match, so it falls through to hiding the row.
        if (TextUtils.equals("4", payItem.getPayTypeBean().getPayType())) { //花卡支付
            getItemView().setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(payItem.getPayTypeBean().getName())) {
                bankNameText.setText(payItem.getPayTypeBean().getName());
            } else {
                // Fallback label used when the bean's name is null or empty.
                bankNameText.setText("花卡");
            }
            contentIcon.setVisibility(View.GONE);
            // A formatting exception is printed and swallowed, and descText then keeps the text it
            // had before.
            try {
                // 可用额度
                descText.setText("¥" + AmountFormatter.formatCents(payItem.getPayTypeBean().getUsableAmount()) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 图标
            if (!TextUtils.isEmpty(payItem.getPayTypeBean().getIconUrl())) {
                ImageLoader.get().loadImage(AppContextHolder.getApplication(), payItem.getPayTypeBean().getIconUrl(), bankIcon);
            } else {
                ImageLoader.get().loadImage(AppContextHolder.getApplication(), R.drawable.mangli_icon_pay_huaka_logo, bankIcon);
            }
            // 设置授信开通标记
            if (1 == payItem.getPayTypeBean().getCreditOpenFlag()) { //已开通
                // With credit opened, the usable amount must cover the required amount; equal
                // values count as available. For example, usable 5000 against required 6000 writes
                // isAvailable 0, which later disables the row and dims it to alpha 0.5. The int
                // amount is widened to long for the comparison.
                int amount = payItem.getRequiredAmount();
                long balance = payItem.getPayTypeBean().getUsableAmount();//可用额度

                if (balance >= amount) {//余额充足，可支付
                    payItem.getPayTypeBean().setIsAvailable(1);
                } else {//余额不足，不可支付
                    payItem.getPayTypeBean().setIsAvailable(0);
                }
            } else { //未开通
                // Without credit opened the row is marked available whatever the amounts are.
                payItem.getPayTypeBean().setIsAvailable(1);//可支付
            }
            // The divider and limit text are used only by types "3" and "2", so they are hidden
            // here to clear what a recycled row may have shown.
            dividerLine.setVisibility(View.GONE);
            limitText.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", payItem.getPayTypeBean().getPayType())) { //钱包余额支付
            getItemView().setVisibility(View.VISIBLE);
            bankNameText.setText("钱包余额");
            contentIcon.setVisibility(View.GONE);
            try {
                // 余额
                descText.setText("¥" + AmountFormatter.formatCents(payItem.getPayTypeBean().getBalance()) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 图标
            ImageLoader.get().loadImage(AppContextHolder.getApplication(), R.drawable.mangli_icon_pay_type_e, bankIcon);

            // Same rule as type "4" but against getBalance, with no open-flag check. For example,
            // balance 10000 against required 10000 gives isAvailable 1, and 9999 gives 0.
            int amount = payItem.getRequiredAmount();
            long balance = payItem.getPayTypeBean().getBalance();//当前余额
            if (balance >= amount) {//余额充足，可支付
                payItem.getPayTypeBean().setIsAvailable(1);
            } else {//余额不足，不可支付
                payItem.getPayTypeBean().setIsAvailable(0);
            }

            dividerLine.setVisibility(View.GONE);
            limitText.setVisibility(View.GONE);


        } else if (TextUtils.equals("3", payItem.getPayTypeBean().getPayType())) { //电子账户支付
            getItemView().setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(payItem.getPayTypeBean().getEbankName())) {
                // 电子账户名称
                bankNameText.setText(payItem.getPayTypeBean().getEbankName());
            }
            contentIcon.setVisibility(View.GONE);
            try {
                // 余额
                descText.setText("¥" + AmountFormatter.formatCents(payItem.getPayTypeBean().getBalance()) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 电子账户图标
            if (!TextUtils.isEmpty(payItem.getPayTypeBean().getEbankIconUrl())) {
                ImageLoader.get().loadImage(AppContextHolder.getApplication(), payItem.getPayTypeBean().getEbankIconUrl(), bankIcon);
            }
            // 单笔限额
            if (payItem.getPayTypeBean().getLimitAmount() > 0) {
                // The limit line appears only for a positive limit; zero or a negative value hides
                // both the divider and the limit text.
                dividerLine.setVisibility(View.VISIBLE);
                limitText.setVisibility(View.VISIBLE);
                try {
                    limitText.setText("单笔限额￥" + AmountFormatter.formatCents(payItem.getPayTypeBean().getLimitAmount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                dividerLine.setVisibility(View.GONE);
                limitText.setVisibility(View.GONE);
            }
            // Open flag 2 routes taps through BankItemClickListener, which checks the account
            // status first. Any other flag keeps the holder's own click handling.
            if (2 == payItem.getPayTypeBean().getEbankOpenFlag()) {
                itemView.setOnClickListener(new BankItemClickListener(this, payItem, position));
            } else {
                itemView.setOnClickListener(this);
            }
        } else if (TextUtils.equals("2", payItem.getPayTypeBean().getPayType())) { //银行卡支付
            getItemView().setVisibility(View.VISIBLE);
            // Of the four pay types, only bank-card rows show contentIcon.
            contentIcon.setVisibility(View.VISIBLE);
            bankNameText.setText(payItem.getPayTypeBean().getBankName());

            String bankCardNo = payItem.getPayTypeBean().getBankCardNo();
            // The length must be over 4 so that substring takes the last four characters.
            // "6222021234567890" with card type 1 shows "(尾号7890) 储蓄卡". A shorter or empty number
            // clears descText.
            if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() > 4) {
                int cardType = payItem.getPayTypeBean().getCardType();

                // getCardTypeName returns "" for card types other than 1 and 2, so the text then
                // ends in "(尾号7890) " with a trailing space.
                String descString = "(尾号" + bankCardNo.substring(bankCardNo.length() - 4) + ") " + getCardTypeName(cardType);

                descText.setText(descString);
            } else {
                descText.setText("");
            }
            if (!TextUtils.isEmpty(payItem.getPayTypeBean().getBankIconUrl())) {
                // 银行图标
                ImageLoader.get().loadImage(AppContextHolder.getApplication(), payItem.getPayTypeBean().getBankIconUrl(), bankIcon);
            }
            // 单笔限额
            if (payItem.getPayTypeBean().getLimitAmount() > 0) {
                dividerLine.setVisibility(View.VISIBLE);
                limitText.setVisibility(View.VISIBLE);

                try {
                    limitText.setText("单笔限额￥" + AmountFormatter.formatCents(payItem.getPayTypeBean().getLimitAmount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                dividerLine.setVisibility(View.GONE);
                limitText.setVisibility(View.GONE);
            }
        } else {
            // Unknown pay types hide the row, but the select-icon, availability and corner steps
            // below still run on the hidden view.
            getItemView().setVisibility(View.GONE);
        }
        // isDefault equal to 1 shows the selected drawable; any other value, including 0, shows
        // the unselected one.
        if (1 == payItem.getPayTypeBean().getIsDefault()) {
            ImageLoader.get().loadImage(AppContextHolder.getApplication(), R.drawable.mangli_icon_pay_type_select, selectIcon);
        } else {
            ImageLoader.get().loadImage(AppContextHolder.getApplication(), R.drawable.mangli_icon_pay_type_unselect, selectIcon);
        }

        // Types "1" and "4" have just written isAvailable into the shared bean, so this reads the
        // computed value. Types "3" and "2" read whatever the bean already held. A value other
        // than 0 or 1 matches neither branch, leaving the enabled state, alpha and bankNoText as
        // the recycled view had them.
        if (1 == payItem.getPayTypeBean().getIsAvailable()) {//可用

            getItemView().setEnabled(true);
            getItemView().setClickable(true);

            //可用时按一遍颜色
            descText.setTextColor(context.getResources().getColor(R.color.mx_color_999999));
            bankNameText.setTextColor(context.getResources().getColor(R.color.mx_color_222222));
            bankNoText.setVisibility(View.GONE);
            getItemView().setAlpha(1.0f);
        } else if (payItem.getPayTypeBean().getIsAvailable() == 0) {//不可用

            getItemView().setEnabled(false);
            getItemView().setClickable(false);

            //不可用按一遍颜色
            descText.setTextColor(context.getResources().getColor(R.color.mx_color_999999));
            bankNameText.setTextColor(context.getResources().getColor(R.color.mx_color_333333));
            bankNoText.setVisibility(View.VISIBLE);
            getItemView().setAlpha(0.5f);
        }

        // A null corner, or one whose font and icon URL are both empty, hides both service views.
        // When an icon URL is present it takes priority, and the image is shown instead of the
        // text tag even if font is also set.
        PayPreOrderBean.PayTypeList.Corner corner = payItem.getPayTypeBean().getCorner();

        if (null == corner) {
            serviceTag.setVisibility(View.GONE);
            serviceIcon.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(corner.getFont()) && TextUtils.isEmpty(corner.getIconUrl())) {
            serviceTag.setVisibility(View.GONE);
            serviceIcon.setVisibility(View.GONE);
        } else {//存在标记
            if (TextUtils.isEmpty(corner.getIconUrl())) {
                //解析后台给出的色值
                int color;
                // Color.parseColor throws on a null or malformed string. The catch substitutes
                // white and reports the failure with error message "IllegalArgumentException",
                // whatever exception was actually thrown.
                try {
                    color = Color.parseColor(corner.getColor());
                } catch (Exception e) {
                    color = Color.WHITE;

                    ErrorEventModel eventModel = new ErrorEventModel();
                    eventModel.setErrorCode("05.100304");
                    eventModel.setResponse(e.getMessage());
                    eventModel.setErrorMessage("IllegalArgumentException");
                    EventTracker.getInstance().reportError(eventModel);
                }
                try {
                    // White, whether parsed or substituted, hides the text tag, so a failed parse
                    // shows no tag. An exception while styling the tag is printed and reported
                    // under the same error code with message "Exception".
                    if (color != Color.WHITE) {
                        serviceTag.setVisibility(View.VISIBLE);
                        serviceIcon.setVisibility(View.GONE);

                        //设置字色
                        serviceTag.setTextColor(color);
                        serviceTag.setText(corner.getFont());
                        //设置背景色
                        serviceTag.setSolidColor(context.getResources().getColor(R.color.mx_color_19FE5F00));

                        // A new drawable is built on each bind with a zero-width stroke. All eight
                        // corner radii (an x and a y value for each of the four corners) are set
                        // to 15dp converted to pixels.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setStroke(0, context.getResources().getColor(R.color.mx_color_19FE5F00), 0, 0);
                        int radius = AutoScaler.getInstance().dp2px(15);
                        float[] gradientRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                        gradientDrawable.setCornerRadii(gradientRadius);
                        gradientDrawable.setGradientRadius(radius);
                        serviceTag.setGradientDrawable(gradientDrawable);
                    } else {
                        serviceTag.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorEventModel eventModel = new ErrorEventModel();
                    eventModel.setErrorCode("05.100304");
                    eventModel.setResponse(e.getMessage());
                    eventModel.setErrorMessage("Exception");
                    EventTracker.getInstance().reportError(eventModel);
                }

            } else {

                // Icon path: the text tag is hidden and the corner image is loaded into
                // serviceIcon.
                serviceIcon.setVisibility(View.VISIBLE);
                serviceTag.setVisibility(View.GONE);

                ImageLoader.get().loadImage(AppContextHolder.getApplication(), corner.getIconUrl(), serviceIcon,
                        R.drawable.mangli_shape_default_null, R.drawable.mangli_shape_default_null);
            }

        }

    }

    /**
     * Repeats bind's rendering for walletItem but neither resets busy nor sets click listeners, so
     * the row keeps the listener from its last bind. For example, an e-account row bound with open
     * flag 2 keeps BankItemClickListener even if rebind then receives flag 1.
     */
    @Override
    public void rebind(RecyclerView p, PayTypeItem walletItem, int position, int stableCount) {
        // Stored and handed to setData before the null checks, as in bind.
        this.payItem = walletItem;
        setData(walletItem);
        if (walletItem == null) return;
        if (walletItem.getPayTypeBean() == null) return;
        // The per-type rendering here is a parallel copy of bind's, so a change to one must be
        // made in both to keep rows consistent between bind and rebind.
        if (TextUtils.equals("4", walletItem.getPayTypeBean().getPayType())) { //花卡支付
            getItemView().setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(walletItem.getPayTypeBean().getName())) {
                bankNameText.setText(walletItem.getPayTypeBean().getName());
            } else {
                bankNameText.setText("花卡");
            }
            contentIcon.setVisibility(View.GONE);
            try {
                // 可用额度
                descText.setText("¥" + AmountFormatter.formatCents(walletItem.getPayTypeBean().getUsableAmount()) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 图标
            if (!TextUtils.isEmpty(walletItem.getPayTypeBean().getIconUrl())) {
                ImageLoader.get().loadImage(AppContextHolder.getApplication(), walletItem.getPayTypeBean().getIconUrl(), bankIcon);
            } else {
                ImageLoader.get().loadImage(AppContextHolder.getApplication(), R.drawable.mangli_icon_pay_huaka_logo, bankIcon);
            }
            // 设置授信开通标记
            if (1 == walletItem.getPayTypeBean().getCreditOpenFlag()) { //已开通
                int amount = walletItem.getRequiredAmount();
                long balance = walletItem.getPayTypeBean().getUsableAmount();//可用额度

                if (balance >= amount) {//余额充足，可支付
                    walletItem.getPayTypeBean().setIsAvailable(1);
                } else {//余额不足，不可支付
                    walletItem.getPayTypeBean().setIsAvailable(0);
                }
            } else { //未开通
                walletItem.getPayTypeBean().setIsAvailable(1);//可支付
            }
            dividerLine.setVisibility(View.GONE);
            limitText.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", walletItem.getPayTypeBean().getPayType())) { //钱包余额支付
            getItemView().setVisibility(View.VISIBLE);
            bankNameText.setText("钱包余额");
            contentIcon.setVisibility(View.GONE);
            try {
                // 余额
                descText.setText("¥" + AmountFormatter.formatCents(walletItem.getPayTypeBean().getBalance()) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 图标
            ImageLoader.get().loadImage(AppContextHolder.getApplication(), R.drawable.mangli_icon_pay_type_e, bankIcon);


            // Writes isAvailable into the shared bean just as bind does, so both paths agree on
            // availability for the same balance and amount.
            int amount = walletItem.getRequiredAmount();
            long balance = walletItem.getPayTypeBean().getBalance();//当前余额
            if (balance >= amount) {//余额充足，可支付
                walletItem.getPayTypeBean().setIsAvailable(1);
            } else {//余额不足，不可支付
                walletItem.getPayTypeBean().setIsAvailable(0);
            }

            dividerLine.setVisibility(View.GONE);
            limitText.setVisibility(View.GONE);
        } else if (TextUtils.equals("3", walletItem.getPayTypeBean().getPayType())) { //电子账户支付
            getItemView().setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(walletItem.getPayTypeBean().getEbankName())) {
                // 电子账户名称
                bankNameText.setText(walletItem.getPayTypeBean().getEbankName());
            }
            contentIcon.setVisibility(View.GONE);
            try {
                // 余额
                descText.setText("¥" + AmountFormatter.formatCents(walletItem.getPayTypeBean().getBalance()) + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 电子账户图标
            if (!TextUtils.isEmpty(walletItem.getPayTypeBean().getEbankIconUrl())) {
                ImageLoader.get().loadImage(AppContextHolder.getApplication(), walletItem.getPayTypeBean().getEbankIconUrl(), bankIcon);
            }
            // 单笔限额
            if (walletItem.getPayTypeBean().getLimitAmount() > 0) {
                dividerLine.setVisibility(View.VISIBLE);
                limitText.setVisibility(View.VISIBLE);
                try {
                    limitText.setText("单笔限额￥" + AmountFormatter.formatCents(walletItem.getPayTypeBean().getLimitAmount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                dividerLine.setVisibility(View.GONE);
                limitText.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("2", walletItem.getPayTypeBean().getPayType())) { //银行卡支付
            getItemView().setVisibility(View.VISIBLE);
            contentIcon.setVisibility(View.VISIBLE);
            bankNameText.setText(walletItem.getPayTypeBean().getBankName());

            String bankCardNo = walletItem.getPayTypeBean().getBankCardNo();
            // Same last-four rule as bind: a null number, or one of four characters or fewer,
            // clears descText.
            if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() > 4) {
                int cardType = walletItem.getPayTypeBean().getCardType();

                String descString = "(尾号" + bankCardNo.substring(bankCardNo.length() - 4) + ") " + getCardTypeName(cardType);
                descText.setText(descString);
            } else {
                descText.setText("");
            }
            if (!TextUtils.isEmpty(walletItem.getPayTypeBean().getBankIconUrl())) {
                // 银行图标
                ImageLoader.get().loadImage(AppContextHolder.getApplication(), walletItem.getPayTypeBean().getBankIconUrl(), bankIcon);
            }
            // 单笔限额
            if (walletItem.getPayTypeBean().getLimitAmount() > 0) {
                dividerLine.setVisibility(View.VISIBLE);
                limitText.setVisibility(View.VISIBLE);

                try {
                    limitText.setText("单笔限额￥" + AmountFormatter.formatCents(walletItem.getPayTypeBean().getLimitAmount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                dividerLine.setVisibility(View.GONE);
                limitText.setVisibility(View.GONE);
            }
        } else {
            // Unknown types are hidden here too, and the later steps still run.
            getItemView().setVisibility(View.GONE);
        }

        if (1 == walletItem.getPayTypeBean().getIsDefault()) {
            ImageLoader.get().loadImage(AppContextHolder.getApplication(), R.drawable.mangli_icon_pay_type_select, selectIcon);
        } else {
            ImageLoader.get().loadImage(AppContextHolder.getApplication(), R.drawable.mangli_icon_pay_type_unselect, selectIcon);
        }

        // Same styling as bind: 1 enables the row at full alpha and hides bankNoText, while 0
        // disables it, dims it to 0.5 and shows bankNoText.
        if (1 == walletItem.getPayTypeBean().getIsAvailable()) {//可用

            getItemView().setEnabled(true);
            getItemView().setClickable(true);

            //可用时按一遍颜色
            descText.setTextColor(context.getResources().getColor(R.color.mx_color_999999));
            bankNameText.setTextColor(context.getResources().getColor(R.color.mx_color_222222));
            bankNoText.setVisibility(View.GONE);
            getItemView().setAlpha(1.0f);
        } else if (walletItem.getPayTypeBean().getIsAvailable() == 0) {//不可用

            getItemView().setEnabled(false);
            getItemView().setClickable(false);

            //不可用按一遍颜色
            descText.setTextColor(context.getResources().getColor(R.color.mx_color_999999));
            bankNameText.setTextColor(context.getResources().getColor(R.color.mx_color_333333));
            bankNoText.setVisibility(View.VISIBLE);
            getItemView().setAlpha(0.5f);
        }

        // Corner-tag handling matches bind, including the white fallback and the error reporting.
        PayPreOrderBean.PayTypeList.Corner corner = walletItem.getPayTypeBean().getCorner();

        if (null == corner) {
            serviceTag.setVisibility(View.GONE);
            serviceIcon.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(corner.getFont()) && TextUtils.isEmpty(corner.getIconUrl())) {
            serviceTag.setVisibility(View.GONE);
            serviceIcon.setVisibility(View.GONE);
        } else {//存在标记
            if (TextUtils.isEmpty(corner.getIconUrl())) {
                //解析后台给出的色值
                int color;
                try {
                    // As in bind, any exception thrown while parsing falls back to white.
                    color = Color.parseColor(corner.getColor());
                } catch (Exception e) {
                    color = Color.WHITE;

                    ErrorEventModel eventModel = new ErrorEventModel();
                    eventModel.setErrorCode("05.100304");
                    eventModel.setResponse(e.getMessage());
                    eventModel.setErrorMessage("IllegalArgumentException");
                    EventTracker.getInstance().reportError(eventModel);
                }
                try {
                    if (color != Color.WHITE) {
                        serviceTag.setVisibility(View.VISIBLE);
                        serviceIcon.setVisibility(View.GONE);

                        //设置字色
                        serviceTag.setTextColor(color);
                        serviceTag.setText(corner.getFont());
                        //设置背景色
                        serviceTag.setSolidColor(context.getResources().getColor(R.color.mx_color_19FE5F00));

                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setStroke(0, context.getResources().getColor(R.color.mx_color_19FE5F00), 0, 0);
                        int radius = AutoScaler.getInstance().dp2px(15);
                        float[] gradientRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                        gradientDrawable.setCornerRadii(gradientRadius);
                        gradientDrawable.setGradientRadius(radius);
                        serviceTag.setGradientDrawable(gradientDrawable);
                    } else {
                        serviceTag.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorEventModel eventModel = new ErrorEventModel();
                    eventModel.setErrorCode("05.100304");
                    eventModel.setResponse(e.getMessage());
                    eventModel.setErrorMessage("Exception");
                    EventTracker.getInstance().reportError(eventModel);
                }

            } else {
                serviceIcon.setVisibility(View.VISIBLE);
                serviceTag.setVisibility(View.GONE);
                ImageLoader.get().loadImage(AppContextHolder.getApplication(), corner.getIconUrl(), serviceIcon,
                        R.drawable.mangli_shape_default_null, R.drawable.mangli_shape_default_null);
            }

        }
    }

    /**
     * Static accessor the nested status callback uses to get the holder's context for starting the
     * wallet page.
     */
    public static Context getContext(PayTypeViewHolder holder) {
        return holder.context;
    }

    /**
     * Returns the same field as getItemCallback; the callback uses it only for a null check before
     * delivering.
     */
    public static ItemCallback getItemListener(PayTypeViewHolder holder) {
        return holder.itemCallback;
    }

    /**
     * Static accessor the nested status callback uses to reach the list's ItemCallback.
     */
    public static ItemCallback getItemCallback(PayTypeViewHolder holder) {
        return holder.itemCallback;
    }

    /**
     * Maps 1 and 2 to card-type labels; any other value returns "" rather than null, so string
     * concatenation never inserts "null".
     */
    public final String getCardTypeName(int cardType) {
        if (1 == cardType) {//储蓄卡
            return "储蓄卡";
        } else if (2 == cardType) {//信用卡
            return "信用卡";
        } else {
            return "";
        }

    }

    /**
     * Cleared to false on every bind; rebind leaves it as it is.
     */
    public boolean busy = false;

    /**
     * Tap handler for e-account rows with open flag 2. It holds the holder, the item and the
     * position from bind time so the asynchronous status callback can update that item and report
     * it.
     */
    static class BankItemClickListener implements View.OnClickListener {

        private PayTypeViewHolder holder;
        private PayTypeItem payItem;
        private int position;

        public BankItemClickListener(PayTypeViewHolder holder, PayTypeItem payItem, int position) {
            this.holder = holder;
            this.payItem = payItem;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Each tap enqueues a new status request for the bean's channel flag; the result is
            // handled entirely in EBankStatusCallback.
            ApiFactory.getUcApi().getAccountStatus(this.payItem.getPayTypeBean().getEbankChannelFlag()).enqueue(new EBankStatusCallback(this));
        }

        /**
         * Handles the account-status reply. Only a successful, non-null reply with open status 1,
         * 2 or 3 has any effect; other statuses, onError and onFailure leave the item, the flag
         * and the row unchanged and show nothing.
         */
        static class EBankStatusCallback extends ConfigCallBack<EBankStatusBean> {

            private BankItemClickListener listener;

            public EBankStatusCallback(BankItemClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onSuccess(EBankStatusBean loadBean) {
                if (loadBean != null) {
                    // Status 1: only a toast is shown, and the open flag stays 2, so the next tap
                    // queries again.
                    if (1 == loadBean.getOpenStatus()) {
                        ToastUtils.show(AppContextHolder.getApplication(), "电子账号开通中，请稍后再试！");
                    } else if (2 == loadBean.getOpenStatus()) {
                        // Status 2: shows the server's remark after a line break, then opens the
                        // wallet page for the same channel.
                        ToastUtils.show(AppContextHolder.getApplication(), "电子账号开通失败，\r\n" + loadBean.getRemark());
                        // 跳转开通钱包页面
                        String url = SchemeManager.getInstance().getOpenWalletUrl() + "?";
                        // The page URL is built as the open-wallet URL, then "?redirectUri=",
                        // BASE_PROTOCOL + "://order", "&channel=" and the channel flag. For
                        // example, channel flag 7 makes the URL end in "&channel=7". The values
                        // are appended without encoding.
                        String redirectUri = SchemeManager.BASE_PROTOCOL + "://" + "order";
                        url = url + "redirectUri=" + redirectUri + "&";
                        url = url + "channel=" + listener.payItem.getPayTypeBean().getEbankChannelFlag();
                        SchemeManager.getInstance().jumpToActivity(getContext(listener.holder), url);
                    } else if (3 == loadBean.getOpenStatus()) {
                        // Returns before changing the item when the holder's view or its callback
                        // is missing, so the flag is never updated without a listener to notify.
                        if (null == listener.holder.itemView || null == getItemListener(listener.holder)) {
                            return;
                        }
                        //根据查询结果修改钱包信息
                        if (loadBean.getOpenStatus() == 0) {
                            // This chain runs only inside the status-3 branch, so the open flag
                            // always ends up as 1. That flag no longer equals 2, and the next bind
                            // gives the row the holder's own click handling.
                            listener.payItem.getPayTypeBean().setEbankOpenFlag(0);
                        } else if (1 == loadBean.getOpenStatus()) {
                            listener.payItem.getPayTypeBean().setEbankOpenFlag(2);
                        } else if (2 == loadBean.getOpenStatus()) {
                            listener.payItem.getPayTypeBean().setEbankOpenFlag(0);
                        } else if (3 == loadBean.getOpenStatus()) {
                            listener.payItem.getPayTypeBean().setEbankOpenFlag(1);
                        }
                        // Hands the updated item and the bind-time position to the list's
                        // callback; the row itself is not redrawn here.
                        getItemCallback(listener.holder).deliver(listener.payItem, listener.position);
                    }
                }
            }

            /**
             * Errors reported by the server produce no toast and no state change.
             */
            @Override
            public void onError(String support, String errorMsg) {

            }

            /**
             * Transport failures are likewise ignored, so the user sees no response to the tap.
             */
            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }
    }
}
