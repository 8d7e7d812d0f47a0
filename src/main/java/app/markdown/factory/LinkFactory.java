/*
 * Span factory that creates a LinkSpan from the theme, the node's link destination and the
 * configuration's link resolver. The span hands its destination to that resolver when the link is
 * clicked.
 */
package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class LinkFactory implements SpanFactory{

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration renderContext, @NonNull RenderProps renderProps) {
        // LINK_DESTINATION must be present in the render props, or require fails.
        return new LinkSpan(
                renderContext.theme(),
                CoreProps.LINK_DESTINATION.require(renderProps),
                renderContext.linkResolver());
    }
}
