package com.belnono.face.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.idcardquality.bean.IDCardAttr;

/**
 * Stand-in for the ID card scan's guide frame: a card-shaped hole in a shaded view. Its position
 * is the card frame as fractions of the view.
 */
public class IDCardIndicator extends View {
    private final Paint paint = new Paint();
    private int backColor;
    private boolean vertical;
    private IDCardAttr.IDCardSide side;

    public IDCardIndicator(Context context) {
        super(context);
    }

    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackColor(Activity activity, int color) {
        backColor = color;
        invalidate();
    }

    public void setCardSide(boolean vertical, IDCardAttr.IDCardSide side) {
        this.vertical = vertical;
        this.side = side;
        invalidate();
    }

    /** The card frame: 80% of the width, card-shaped, centred; as fractions of the view. */
    public RectF getPosition() {
        float w = 0.8f;
        float h = getHeight() == 0 ? 0 : (getWidth() * w * 54f / 85.6f) / getHeight();
        return new RectF((1 - w) / 2, (1 - h) / 2, (1 + w) / 2, (1 + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backColor == 0) {
            return;
        }
        RectF p = getPosition();
        paint.setColor(backColor);
        float l = p.left * getWidth();
        float t = p.top * getHeight();
        float r = p.right * getWidth();
        float b = p.bottom * getHeight();
        canvas.drawRect(0, 0, getWidth(), t, paint);
        canvas.drawRect(0, b, getWidth(), getHeight(), paint);
        canvas.drawRect(0, t, l, b, paint);
        canvas.drawRect(r, t, getWidth(), b, paint);
    }
}
