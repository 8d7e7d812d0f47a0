package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;

import ug.t_2;
import ug.w_2;

import xg.b_2;
import xg.j;

public class OrderedListItemFactory implements w_2 {
    @Nullable
    @Override
    public Object a(@NonNull ug.g_2 renderContext, @NonNull t_2 renderProps) {
        if (CoreProps.ListItemType.BULLET == CoreProps.a.g(renderProps)) {
            return new b_2(renderContext.h(),
                    CoreProps.b.g(renderProps));
        }
        String text = CoreProps.c.g(renderProps) + ".\u00A0";
        return new j(renderContext.h(), text);
    }
}
