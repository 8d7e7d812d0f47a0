package org.jaaksi.pickerview.dataset;

import java.util.List;

/**
 * Stand-in for the picker library's option: its text, its value and its sub-options.
 */
public interface OptionDataSet {
    CharSequence getCharSequence();

    String getValue();

    List<? extends OptionDataSet> getSubs();
}
