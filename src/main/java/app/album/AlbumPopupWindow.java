/*
 * Shows a modal dropdown list of albums under a title view and keeps that title in step with the
 * album picked. A CursorAdapter supplies the rows. setAdapter and attachTitleView must both be
 * called before the title is tapped or an album is selected, because the click handler and
 * selectAlbum read adapter and titleView. Tapping the title sizes the list and shows it. Tapping a
 * row, or calling selectPosition, runs selectAlbum, which dismisses the list, reads the Album at
 * that cursor row and reveals the title the first time.
 */
package app.album;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;

import util.DisplayUtil;

public class AlbumPopupWindow {
    public TextView titleView;
    public ListPopupWindow popupWindow;
    public CursorAdapter adapter;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    /**
     * Largest number of rows the list is sized for; beyond this the list scrolls.
     */
    public static final int MAX_VISIBLE_ITEMS = 6;

    public AlbumPopupWindow(@NonNull Context context) {
        popupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popupWindow.setModal(true);

        float density = context.getResources().getDisplayMetrics().density;
        // The dp values are scaled by screen density, so at density 2.0 the list is 432 px wide,
        // 32 px right of the anchor and 96 px above it.
        popupWindow.setContentWidth((int) (216 * density));
        popupWindow.setHorizontalOffset((int) (16 * density));
        popupWindow.setVerticalOffset((int) (-48 * density));

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectAlbum runs before the external listener, so the title already shows the
                // new album when the listener is told.
                selectAlbum(parent.getContext(), position);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });

    }

    public final void selectAlbum(Context context, int position) {
        popupWindow.dismiss();
        Cursor cursor = adapter.getCursor();
        // This moves the adapter's own cursor, so anything else reading that cursor afterwards
        // finds it at this row.
        cursor.moveToPosition(position);
        final Album album = Album.valueOf(cursor);
        String displayName = album.getDisplayName(context);
        // The title starts GONE after attachTitleView, so the first selection reveals it and later
        // ones only change the text.
        if (titleView.getVisibility() == View.VISIBLE) {
            titleView.setText(displayName);
        } else {
            if (DisplayUtil.canAnimate()) {
                // Alpha is set to 0 before the view is made visible, so the fade starts from
                // invisible and the text does not flash in at full strength.
                titleView.setAlpha(0.0f);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(displayName);
                titleView.animate().alpha(1.0f).setDuration(
                        context.getResources().getInteger(android.R.integer.config_longAnimTime)
                ).start();
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(displayName);
            }
        }
    }


    public void setAdapter(CursorAdapter adapter) {
        popupWindow.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void attachTitleView(TextView titleView) {
        this.titleView = titleView;
        Drawable[] compoundDrawables = titleView.getCompoundDrawables();
        // Index 2 is the right-hand drawable (left, top, right, bottom); the title must have one
        // set, or setColorFilter is called on null.
        Drawable right = compoundDrawables[2];
        TypedArray ta = titleView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.album_element_color});
        // Falls back to 0, a fully transparent colour, when the theme lacks the attribute.
        int color = ta.getColor(0, 0);
        ta.recycle();
        right.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        titleView.setVisibility(View.GONE);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemHeight = v.getResources().getDimensionPixelSize(R.dimen.album_item_height);
                // The height is rows times item height, capped at six rows: 10 albums with a 72 px
                // item give 432 px, 3 albums give 216 px, and no albums give 0.
                popupWindow.setHeight(adapter.getCount() > MAX_VISIBLE_ITEMS
                        ? itemHeight * MAX_VISIBLE_ITEMS
                        : itemHeight * adapter.getCount());

                popupWindow.show();
            }
        });
        // Lets a press-and-drag on the title open the list and pick a row in one gesture.
        titleView.setOnTouchListener(popupWindow.createDragToOpenListener(titleView));
    }

    public void selectPosition(Context context, int position) {
        // Moves the list's highlight to the row, then follows the same path as a tap, without
        // calling the external listener.
        popupWindow.setSelection(position);
        selectAlbum(context, position);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setAnchorView(View view) {
        popupWindow.setAnchorView(view);
    }

}
