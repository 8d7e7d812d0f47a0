/*
 * Implements Markwon's SpanFactory by returning a block quote span whose look comes from the
 * configuration's theme.
 */
package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.BlockQuoteSpan;

public class BlockQuoteFactory implements SpanFactory {
    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration renderContext, @NonNull RenderProps renderProps) {
        // Builds a fresh span on each call, so no instance is shared, and renderProps is never
        // read.
        return new BlockQuoteSpan(renderContext.theme());
    }
}
