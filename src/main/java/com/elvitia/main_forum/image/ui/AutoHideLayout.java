/*
 * A LinearLayout that, when updateChildVisibility is called with an ancestor, finds its own offset
 * inside that ancestor. It then marks each child VISIBLE or INVISIBLE depending on whether the
 * child's vertical span overlaps the ancestor's height. Only the vertical axis is checked.
 * INVISIBLE keeps hidden children's space, so hiding them does not change the layout.
 */
package com.elvitia.main_forum.image.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hides the children that lie outside the visible area of the given attach parent
 * and shows the ones inside it.
 */
public class AutoHideLayout extends LinearLayout {
    /**
     * Reused scratch rect; after the offset call its top holds this layout's y offset inside the
     * ancestor.
     */
    public Rect parentRect = new Rect();

    public AutoHideLayout(Context context) {
        super(context);
    }

    public AutoHideLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateChildVisibility(final ViewGroup attachParent) {
        if (attachParent == null) {
            return;
        }

        final int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        // offsetDescendantRectToMyCoords throws IllegalArgumentException when this view is not
        // under attachParent, so ancestry is checked first.
        if (!isDescendantOf(attachParent)) {
            return;
        }

        // An empty rect starts at 0,0, so after the offset its top equals this layout's top in
        // attachParent coordinates.
        parentRect.setEmpty();
        attachParent.offsetDescendantRectToMyCoords(this, parentRect);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Example: with an offset top of -300, a child at 0..250 maps to -300..-50; its bottom
            // is below 0, so it is hidden. A child at 250..400 maps to -50..100 and stays visible.
            if (parentRect.top + child.getBottom() >= 0
                    && parentRect.top + child.getTop() <= attachParent.getHeight()) {
                // Skips setVisibility when the child is already in the wanted state.
                if (child.getVisibility() != View.VISIBLE) {
                    child.setVisibility(VISIBLE);
                }
            } else {
                if (child.getVisibility() != View.INVISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Walks up the parent chain from this view and returns false on reaching a view with no
     * parent, or true on meeting attachParent.
     */
    public final boolean isDescendantOf(@NonNull ViewGroup attachParent) {
        if (this == attachParent) {
            return true;
        }
        ViewParent p = this;
        do {
            p = p.getParent();
            if (p == null) {
                return false;
            }
        } while (attachParent != p);
        return true;
    }
}
