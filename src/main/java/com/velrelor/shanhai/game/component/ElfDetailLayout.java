/*
 * Detail panel for one elf: it inflates a fixed layout into itself, and its setters write text
 * into that layout's views and feed a radar chart. setElf is the usual entry point and fills
 * attributes, rarity label, info fields and speed from an ElfBean; the public setters let callers
 * fill single parts instead. Views are looked up by id on each call rather than cached, and every
 * setter depends on init having run, which each constructor does.
 */
package com.velrelor.shanhai.game.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.model.ElfAttr;
import com.velrelor.shanhai.game.model.ElfBean;

public class ElfDetailLayout extends FrameLayout {
    public ViewGroup contentView;
    public RadarChartView radarChart;

    public ElfDetailLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ElfDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ElfDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ElfDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        // Inflating with a null parent drops the XML root's layout params, so MATCH_PARENT is set
        // explicitly before adding the view.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_elf_detail_more, null);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentView);

        // Kept in a field because setRadarData pushes scaled values to it each time data changes.
        radarChart = contentView.findViewById(R.id.game_elf_detail_radar_chart);
    }


    /**
     * Empty category, series or intro strings show the placeholder text instead of a blank field;
     * the number is shown as given. A null argument throws on isEmpty.
     */
    public final void setInfo(String num, String category, String tp, String introduction) {
        ((TextView) contentView.findViewById(R.id.game_detail_info_num)).setText(num);
        ((TextView) contentView.findViewById(R.id.game_detail_info_major)).setText(category.isEmpty() ? "无" : category);
        ((TextView) contentView.findViewById(R.id.game_detail_info_series)).setText(tp.isEmpty() ? "无" : tp);
        ((TextView) contentView.findViewById(R.id.game_elf_detail_intro)).setText(introduction.isEmpty() ? "无" : introduction);
    }

    /**
     * Only levels 2, 3 and 4 have their own labels; 1, 0, negatives and any other value fall to
     * the default label.
     */
    private void setRare(int rareLevel) {
        switch (rareLevel) {
            case 2:
                ((TextView) contentView.findViewById(R.id.game_detail_info_rare)).setText("典藏");
                break;
            case 3:
                ((TextView) contentView.findViewById(R.id.game_detail_info_rare)).setText("珍品");
                break;
            case 4:
                ((TextView) contentView.findViewById(R.id.game_detail_info_rare)).setText("传奇");
                break;
            default:
                ((TextView) contentView.findViewById(R.id.game_detail_info_rare)).setText("经典");
                break;
        }
    }

    public void setAdditionInfo(String text) {
        ((TextView) contentView.findViewById(R.id.game_detail_addtion_info)).setText(text);
    }

    /**
     * Needs at least four entries: 0 is the number, 1 the rarity, 2 the category and 3 the series.
     * Entry 1 replaces whatever label setRare wrote.
     */
    public void setInfoTexts(String[] strings) {
        ((TextView) contentView.findViewById(R.id.game_detail_info_num)).setText(strings[0]);
        ((TextView) contentView.findViewById(R.id.game_detail_info_rare)).setText(strings[1]);
        ((TextView) contentView.findViewById(R.id.game_detail_info_major)).setText(strings[2]);
        ((TextView) contentView.findViewById(R.id.game_detail_info_series)).setText(strings[3]);
    }

    /**
     * Needs at least five values. Each text view shows the raw value with two decimals in the
     * default locale, while the chart gets value divided by maxVal; for example 75 with maxVal 100
     * is drawn at 0.75. This is float division, so a maxVal of 0 gives infinity or NaN rather than
     * an exception.
     */
    @SuppressLint("DefaultLocale")
    public final void setRadarData(float[] data, float maxVal) {
        ((TextView) contentView.findViewById(R.id.game_elf_detail_radar_01)).setText(String.format("%.2f", data[0]));
        ((TextView) contentView.findViewById(R.id.game_elf_detail_radar_02)).setText(String.format("%.2f", data[1]));
        ((TextView) contentView.findViewById(R.id.game_elf_detail_radar_03)).setText(String.format("%.2f", data[2]));
        ((TextView) contentView.findViewById(R.id.game_elf_detail_radar_04)).setText(String.format("%.2f", data[3]));
        ((TextView) contentView.findViewById(R.id.game_elf_detail_radar_05)).setText(String.format("%.2f", data[4]));


        float[] scaledData = new float[5];
        scaledData[0] = data[0] / maxVal;
        scaledData[1] = data[1] / maxVal;
        scaledData[2] = data[2] / maxVal;
        scaledData[3] = data[3] / maxVal;
        scaledData[4] = data[4] / maxVal;

        radarChart.setData(scaledData);
    }

    /**
     * The getter order fixes which attribute appears in which radar slot (D to 01 through B to
     * 05), and the scale is a fixed 100, so an attribute of 100 reaches the chart's edge.
     */
    private void setAttr(ElfAttr elfAttr) {
        float[] data = new float[5];
        data[0] = elfAttr.getD();
        data[1] = elfAttr.getS();
        data[2] = elfAttr.getG();
        data[3] = elfAttr.getW();
        data[4] = elfAttr.getB();

        setRadarData(data, 100.0f);
    }

    /**
     * Shares its view with setAdditionInfo; whichever runs last wins. For example 12.5 is shown as
     * "+12.50" followed by the per-hour unit.
     */
    private void setSpeed(float speedPerHour) {
        ((TextView) contentView.findViewById(R.id.game_detail_addtion_info)).setText("+" + String.format("%.2f", speedPerHour) + "人气/h");
    }

    public void clear() {

    }

    public void setIntro(String intro) {
        ((TextView) contentView.findViewById(R.id.game_elf_detail_intro)).setText(intro);
    }

    /**
     * Each step writes different views except setSpeed, which replaces any text set earlier
     * through setAdditionInfo.
     */
    public void setElf(ElfBean elfBean) {
        setAttr(elfBean.getAttr());
        setRare(elfBean.getRareLevel());
        setInfo(elfBean.getNo(), elfBean.getGreatAttr(), elfBean.getSeries(), elfBean.getIntro());
        setSpeed(elfBean.getSpeed());
    }

}
