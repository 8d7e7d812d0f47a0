// Stand-in for the support library's NestedScrollingParent2 (com.android.support, not served on
// Maven Central), which SmartRefreshLayout's TwoLevelHeader 2.1.0 names in its interfaces. The header
// implements the nested-scrolling methods itself; nothing calls them through this type.
package android.support.v4.view;

public interface NestedScrollingParent2 {
}
