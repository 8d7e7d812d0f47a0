/*
 * Turns a list of key maps into grid cells, one TextView each, labelled from the map's "name"
 * entry. getView reuses a recycled TextView or builds a centred, white, 54dp-high cell, then sets
 * the label and text size for the position. The last position with a null or empty label becomes
 * the delete key, shown as DELETE_LABEL. A null list is swapped for an empty one, so the grid then
 * has no cells.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The keys of the numeric keyboards, one cell each in their grid: the "name" of each key map is
 * its label. The last cell, when it has no label, is the delete key.
 */
public class KeyboardAdapter extends BaseAdapter {

    public static final String DELETE_LABEL = "删除";

    public final Context context;
    public final ArrayList<LinkedHashMap<String, String>> keys;

    public KeyboardAdapter(Context context, ArrayList<LinkedHashMap<String, String>> keys) {
        this.context = context;
        // Replacing null keeps getCount, getItem and getView working on an empty list, where
        // getCount is 0.
        this.keys = keys == null ? new ArrayList<>() : keys;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView key;
        // Only the fixed styling happens at creation. Size and text are set on every call because
        // a recycled cell may last have been the delete key.
        if (convertView instanceof TextView) {
            key = (TextView) convertView;
        } else {
            key = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, context.getResources().getDisplayMetrics());
            key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.parseColor("#333333"));
            key.setBackgroundColor(Color.WHITE);
        }
        String name = keys.get(position).get("name");
        // With 12 keys, position 11 with label "" is the delete key, while an empty label at
        // position 9 stays an empty 24sp cell.
        boolean delete = position == getCount() - 1 && (name == null || name.isEmpty());
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, delete ? 16 : 24);
        key.setText(delete ? DELETE_LABEL : name);
        return key;
    }
}
