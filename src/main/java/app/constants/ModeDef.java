/*
 * Source-only int constants for mode: none, single or multi.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeDef {
    int MODE_NONE = 0;
    int MODE_SINGLE = 1;
    int MODE_MULTI = 2;
}
