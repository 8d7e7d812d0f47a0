/*
 * Span factory for list items that picks a span by the LIST_ITEM_TYPE render prop. Bullet items
 * get a BulletListItemSpan at their nesting level, and every other item type gets an
 * OrderedListItemSpan labelled with its number.
 */
package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;

public class OrderedListItemFactory implements SpanFactory {
    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration renderContext, @NonNull RenderProps renderProps) {
        // LIST_ITEM_TYPE is required, and so is either the bullet level or the ordered number,
        // depending on which branch runs.
        if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.require(renderProps)) {
            return new BulletListItemSpan(renderContext.theme(),
                    CoreProps.BULLET_LIST_ITEM_LEVEL.require(renderProps));
        }
        // The label is the number, a dot and a no-break space; for example, number 3 gives "3."
        // followed by U+00A0.
        String text = CoreProps.ORDERED_LIST_ITEM_NUMBER.require(renderProps) + ".\u00A0";
        return new OrderedListItemSpan(renderContext.theme(), text);
    }
}
