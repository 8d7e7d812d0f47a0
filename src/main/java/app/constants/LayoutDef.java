/*
 * Source-only int constants for layout: none, single or multi.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LayoutDef {
    int LAYOUT_NONE = 0;
    int LAYOUT_SINGLE = 1;
    int LAYOUT_MULTI = 2;
}
