/*
 * Picker option built from one integer: the display text is a string resource formatted with
 * index, the value is index as a string, and there are no sub-options.
 */
package picker;

import com.elvitia.mainforum.R;

import java.util.Collections;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import appcontext.AppContext;

public class HotTermOption implements OptionDataSet {

    public int index;

    @Override
    public CharSequence getCharSequence() {
        return AppContext.getContext().getString(R.string.forum_activity_hot_term, index);
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        return Collections.emptyList();
    }

    @Override
    public String getValue() {
        return index + "";
    }

}
