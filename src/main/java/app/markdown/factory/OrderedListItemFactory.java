package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;

public class OrderedListItemFactory implements SpanFactory {
    @Nullable
    @Override
    public Object getSpans(@NonNull ug.g_2 renderContext, @NonNull RenderProps renderProps) {
        if (CoreProps.ListItemType.BULLET == CoreProps.a.g(renderProps)) {
            return new BulletListItemSpan(renderContext.h(),
                    CoreProps.b.g(renderProps));
        }
        String text = CoreProps.c.g(renderProps) + ".\u00A0";
        return new OrderedListItemSpan(renderContext.h(), text);
    }
}
