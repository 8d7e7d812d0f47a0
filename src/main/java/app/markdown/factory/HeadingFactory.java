package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class HeadingFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull ug.g_2 renderContext, @NonNull RenderProps renderProps) {
        return new xg.g_2(renderContext.h(),
                CoreProps.d.g(renderProps));
    }
}
