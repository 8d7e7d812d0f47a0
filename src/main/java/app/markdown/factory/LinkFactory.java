package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

import ug.t_2;
import ug.w_2;

public class LinkFactory implements w_2{

    @Nullable
    @Override
    public Object a(@NonNull ug.g_2 renderContext, @NonNull t_2 renderProps) {
        return new LinkSpan(
                renderContext.h(),
                CoreProps.e.g(renderProps),
                renderContext.e());
    }
}
