package measure;

import android.graphics.Point;
import android.view.View;

/**
 * Measures a view at the size it wants when nothing limits it.
 */
public class ChildMeasurer {

    /** The view's wanted width (x) and height (y), measured unconstrained. */
    public Point measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new Point(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
