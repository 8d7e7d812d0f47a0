/*
 * Span factory that answers each call with a new ThematicBreakSpan, the horizontal rule style,
 * built from the configuration's theme. The render props are not read.
 */
package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.ThematicBreakSpan;

public class ImageFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration renderContext, @NonNull RenderProps renderProps) {
        return new ThematicBreakSpan(renderContext.theme());
    }
}
