package feed.filter;

import androidx.annotation.NonNull;

import refresh.RefreshLayout;

public interface ItemFilter {
    boolean accepts(@NonNull RefreshLayout refreshLayout);

}
