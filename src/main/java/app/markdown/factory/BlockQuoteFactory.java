package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ug.t_2;
import ug.w_2;

import xg.a_2;

public class BlockQuoteFactory implements w_2 {
    @Nullable
    @Override
    public Object a(@NonNull ug.g_2 renderContext, @NonNull t_2 renderProps) {
        return new a_2(renderContext.h());
    }
}
