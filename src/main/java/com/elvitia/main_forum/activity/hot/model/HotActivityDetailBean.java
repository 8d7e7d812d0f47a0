/*
 * JSON model for a hot-list activity's details, including the list of terms it offers.
 */
package com.elvitia.main_forum.activity.hot.model;

import com.velrelor.json.JsonInterface;

import java.util.Collections;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

public class HotActivityDetailBean implements JsonInterface {
    private static final long serialVersionUID = 6943981761123886632L;

    public String id;

    public String name;

    public String cover;

    public List<TermFrame> termFrame;

    public int term;

    public String ruleUrl;

    public int overseas;

    public String hotFeedsUpdateTime;

    public int onlineStatus;

    public long hotFeedsUpdateTimestamp;

    public String color;

    /**
     * Lets a term act as a picker option, so termFrame can be passed to
     * SinglePickerDialog.setOptions. The value is the term as a string (term 3 gives "3"), the
     * label is dateFrame, and the empty sub-list keeps the picker at one level.
     */
    public static final class TermFrame implements JsonInterface, OptionDataSet {
        private static final long serialVersionUID = 7144902331571702556L;

        public int term;

        public String dateFrame;

        @Override
        public String getValue() {
            return "" + term;
        }

        @Override
        public CharSequence getCharSequence() {
            return dateFrame;
        }

        @Override
        public List<? extends OptionDataSet> getSubs() {
            return Collections.emptyList();
        }
    }
}
