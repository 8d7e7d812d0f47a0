/*
 * Header view that inflates layout_share_top_view into itself and listens for clicks on its share
 * icon and its close view. Only a click on v_close that is not a fast repeat reaches the
 * OnCloseListener. A click on icon_share_top goes through the same handler with no further action.
 */
package com.elvitia.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.elvitia.share.R;

import app.clicks.DoubleClickUtil;

public class ShareTopView extends RelativeLayout implements View.OnClickListener {
    public OnCloseListener closeListener;

    public ShareTopView(Context context) {
        super(context);
        initView(context);
    }

    public ShareTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this; because it is final, subclasses cannot change the setup that
     * runs during construction.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_share_top_view, this);
        findViewById(R.id.icon_share_top).setOnClickListener(this);
        findViewById(R.id.v_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.v_close) {
            if (closeListener != null) {
                closeListener.onClose(v);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns close taps into no-ops.
     */
    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnCloseListener {
        void onClose(View v);
    }
}
