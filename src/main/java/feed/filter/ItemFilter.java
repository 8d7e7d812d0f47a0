/*
 * Single-method predicate that decides acceptance from a non-null refresh layout.
 */
package feed.filter;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ItemFilter {
    boolean accepts(@NonNull RefreshLayout refreshLayout);

}
