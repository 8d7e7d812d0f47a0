/*
 * Shows a cancelable dialog with a title and a single-column option picker. Callers set the title,
 * options, selected option and callback through the setters before the view is created, because
 * setupViews reads them once when it builds the picker. The close icon and the shadow both call
 * callback.close(), and the OK button passes the value of the first selected option to
 * callback.onValueSelected. Neither path dismisses the dialog here.
 */
package com.elvitia.main_forum.activity.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvitia.mainforum.R;

import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

import app.clicks.DoubleClickUtil;

public class SinglePickerDialog extends DialogFragment {

    public View closeButton;
    public FrameLayout pickLayout;
    public View okButton;
    public OptionPicker picker;
    public OptionDataSet selectedOption;
    public List<? extends OptionDataSet> options;
    public String title;
    public PickerCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MGTransparentDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, so touch-outside
        // cancelling is set only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.dialog_single_picker, container, false);
        setupViews(view);
        return view;
    }

    public void setupViews(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        pickLayout = view.findViewById(R.id.pick_layout);
        okButton = view.findViewById(R.id.tv_ok);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        View shadow = view.findViewById(R.id.v_shadow);
        // The close icon and the shadow share this listener; fast repeat taps are dropped, and
        // nothing happens without a callback.
        View.OnClickListener closeButtonClickListener = v -> {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            if (callback != null) {
                callback.close();
            }
        };
        closeButton.setOnClickListener(closeButtonClickListener);
        shadow.setOnClickListener(closeButtonClickListener);
        okButton.setOnClickListener(this::onOkClicked);

        // These are static fields, so the sizes, colours and centre decoration set here apply to
        // every picker view in the process, not just this one.
        PickerView.sCenterTextSize = 16;
        PickerView.sOutTextSize = 14;
        PickerView.sCenterColor = getResources().getColor(R.color.color_000000);
        PickerView.sOutColor = getResources().getColor(R.color.color_000000_50);
        DefaultCenterDecoration.sDefaultLineWidth = 0;
        DefaultCenterDecoration.sDefaultLineColor = getResources().getColor(R.color.transparent);

        DefaultCenterDecoration.sDefaultDrawable = getResources().getDrawable(R.drawable.bg_000000_8);
        // Single-level picker
        picker = new OptionPicker.Builder(getContext(), 1, null)
                .dialog(null)
                .create();
        picker.setData(options);
        // With a preselected option, the wheel moves to the entry with the same getValue(), for
        // example "3" for a TermFrame with term 3.
        if (selectedOption != null) {
            picker.setSelectedWithValues(selectedOption.getValue());
        }
        // The builder is given no dialog, so the picker's view is embedded in pick_layout instead.
        pickLayout.addView(picker.view());
    }

    /**
     * Does nothing without a callback, before setupViews has built the picker, or when nothing is
     * selected. Only index 0 is read because the picker has one level.
     */
    private void onOkClicked(View view) {
        if (callback != null && picker != null) {
            if (picker.getSelectedOptions() != null &&
                    picker.getSelectedOptions().length > 0) {
                callback.onValueSelected(picker.getSelectedOptions()[0].getValue());
            }
        }
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    /**
     * These values are read only in setupViews, so calling this after the view exists does not
     * change the wheel already shown.
     */
    public void setOptions(List<? extends OptionDataSet> options, OptionDataSet selectedOption) {
        this.options = options;
        this.selectedOption = selectedOption;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public interface PickerCallback {
        void close();
        void onValueSelected(String value);
    }
}
