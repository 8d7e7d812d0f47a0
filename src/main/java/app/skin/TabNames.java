/*
 * Holds the string constants naming each tab. TabType is a source-only marker annotation with no
 * members, so it adds nothing to compiled code.
 */
package app.skin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tab名字。
 */
public class TabNames {

    // Tab类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {}

    public static final String TAB_LIBRARY   = "library";
    public static final String TAB_COLLECTION = "collection";
    public static final String TAB_SHOPPING  = "shopping";
    public static final String TAB_FORUM     = "forum";
    public static final String TAB_AI        = "AI";
    public static final String TAB_ME        = "me";

}
