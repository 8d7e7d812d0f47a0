package app.markdown.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ug.t_2;
import ug.w_2;

import xg.c_2;

public class ListItemFactory implements w_2{
    @Nullable
    @Override
    public Object a(@NonNull ug.g_2 renderContext, @NonNull t_2 renderProps) {
        return new c_2(renderContext.h());
    }
}
