/*
 * A LinearLayout that, on request, hides children lying wholly above or below the visible height
 * of a given ancestor and shows the rest again. updateChildVisibility measures this layout's
 * offset inside that ancestor, then tests each child's vertical bounds against it.
 */
package com.cyvenor.main_forum.image.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AutoHideLayout extends LinearLayout {
    private Rect parentRect = new Rect();

    public AutoHideLayout(Context context) {
        super(context);
    }

    /**
     * Returns true when viewGroup is this layout or one of its ancestors.
     * offsetDescendantRectToMyCoords throws for a view that is not a descendant, so this check
     * guards that call.
     */
    private boolean isChildOf(@NonNull ViewGroup viewGroup) {
        if (this == viewGroup) {
            return true;
        }
        ViewParent parent = getParent();
        while (parent != null) {
            if (viewGroup == parent) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public void updateChildVisibility(ViewGroup viewGroup) {
        if (viewGroup == null || getChildCount() <= 0 || !isChildOf(viewGroup)) {
            return;
        }
        this.parentRect.setEmpty();
        // An empty rect at the origin, mapped into viewGroup's coordinates, gives this layout's
        // offset there. Only top is used, so horizontal position is ignored. With top at -300, a
        // child spanning 200 to 280 ends at -20 and is hidden.
        viewGroup.offsetDescendantRectToMyCoords(this, this.parentRect);
        int childCount = getChildCount();
        int height = viewGroup.getHeight();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int offsetTop = this.parentRect.top;
            // Children scrolled outside the visible area of viewGroup are hidden
            if (childAt.getBottom() + offsetTop < 0 || childAt.getTop() + offsetTop > height) {
                // Value 4 is View.INVISIBLE and 0 is View.VISIBLE. Invisible children keep their
                // space, so hiding them does not shift the others.
                if (childAt.getVisibility() != 4) {
                    childAt.setVisibility(4);
                }
            } else if (childAt.getVisibility() != 0) {
                childAt.setVisibility(0);
            }
        }
    }

    public AutoHideLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AutoHideLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
