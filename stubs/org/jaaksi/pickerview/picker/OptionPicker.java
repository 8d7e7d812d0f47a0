/*
 * Lays out one PickerView per level in a horizontal row and fills each level from the sub-options
 * of the item selected on the level above, refilling the lower levels whenever one changes.
 */
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the picker library's linked option picker (not served): one PickerView per level,
 * side by side; each level lists the sub-options of the item selected on the level before.
 */
public class OptionPicker {

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    public static class Builder {
        public final Context context;
        public final int hierarchy;
        public final OnOptionSelectListener listener;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        /**
         * The stand-in shows no dialog of its own; the picker's view is embedded by the caller.
         */
        public Builder dialog(Object dialog) {
            return this;
        }

        public OptionPicker create() {
            return new OptionPicker(context, hierarchy, listener);
        }
    }

    public final int hierarchy;
    /**
     * The listener is stored but never called in this stub, unlike the library, where confirming
     * the picker passes it the selected positions and options.
     */
    public final OnOptionSelectListener listener;
    public final LinearLayout root;
    public final List<PickerView> pickers = new ArrayList<>();
    public List<? extends OptionDataSet> data = Collections.emptyList();

    public OptionPicker(Context context, int hierarchy, OnOptionSelectListener listener) {
        this.hierarchy = Math.max(1, hierarchy);
        this.listener = listener;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < this.hierarchy; i++) {
            final int level = i;
            PickerView picker = new PickerView(context);
            picker.setOnSelectedListener(new PickerView.OnSelectedListener() {
                @Override
                public void onSelected(PickerView view, int position) {
                    refreshFrom(level + 1);
                }
            });
            pickers.add(picker);
            root.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public View view() {
        return root;
    }

    public void setData(List<? extends OptionDataSet> data) {
        this.data = data == null ? Collections.<OptionDataSet>emptyList() : data;
        for (PickerView picker : pickers) {
            picker.selectedPosition = 0;
        }
        refreshFrom(0);
    }

    public final List<? extends OptionDataSet> optionsOf(int level) {
        List<? extends OptionDataSet> options = data;
        for (int i = 0; i < level; i++) {
            int position = pickers.get(i).getSelectedPosition();
            if (options == null || position >= options.size()) {
                return Collections.emptyList();
            }
            options = options.get(position).getSubs();
        }
        return options == null ? Collections.<OptionDataSet>emptyList() : options;
    }

    public final void refreshFrom(int level) {
        for (int i = level; i < pickers.size(); i++) {
            List<CharSequence> texts = new ArrayList<>();
            for (OptionDataSet option : optionsOf(i)) {
                texts.add(option.getCharSequence());
            }
            pickers.get(i).setItems(texts);
        }
    }

    /**
     * Selects, level by level, the options whose values are given.
     */
    public void setSelectedWithValues(String... values) {
        for (int level = 0; level < values.length && level < pickers.size(); level++) {
            List<? extends OptionDataSet> options = optionsOf(level);
            for (int i = 0; i < options.size(); i++) {
                if (values[level] != null && values[level].equals(options.get(i).getValue())) {
                    pickers.get(level).selectedPosition = i;
                    refreshFrom(level + 1);
                    break;
                }
            }
        }
    }

    public int[] getSelectedPosition() {
        int[] positions = new int[pickers.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = pickers.get(i).getSelectedPosition();
        }
        return positions;
    }

    /**
     * The selected option of each level; null when the data is empty.
     */
    public OptionDataSet[] getSelectedOptions() {
        List<OptionDataSet> selected = new ArrayList<>();
        for (int level = 0; level < pickers.size(); level++) {
            List<? extends OptionDataSet> options = optionsOf(level);
            int position = pickers.get(level).getSelectedPosition();
            if (position >= options.size()) {
                break;
            }
            selected.add(options.get(position));
        }
        return selected.isEmpty() ? null : selected.toArray(new OptionDataSet[0]);
    }
}
