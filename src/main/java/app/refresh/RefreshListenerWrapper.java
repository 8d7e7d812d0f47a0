package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import ae.b_2;
import wd.c_2;
import wd.d_2;
import wd.f_2;

/**
 * 下拉刷新Wrapper类
 */
public class RefreshListenerWrapper extends b_2 {

    /**
     * Public and non-final, so it can be replaced or cleared at any time; each call reads it
     * afresh. When it is null, every override returns without doing anything.
     */
    public b_2 delegate;

    /**
     * Every override below passes its arguments unchanged and in the same order to the delegate,
     * adds no behaviour of its own, and returns nothing.
     */
    public RefreshListenerWrapper(b_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void d(c_2 footer, boolean success) {
        if (delegate == null)
            return;
        delegate.d(footer, success);
    }

    @Override
    public void e(@NonNull f_2 refreshLayout) {
        if (delegate == null)
            return;
        delegate.e(refreshLayout);

    }

    @Override
    public void f(c_2 footer, int headerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.f(footer, headerHeight, maxDragHeight);
    }

    @Override
    public void i(c_2 footer, int footerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.i(footer, footerHeight, maxDragHeight);
    }

    @Override
    public void l(@NonNull f_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (delegate == null)
            return;
        delegate.l(refreshLayout, oldState, newState);
    }

    @Override
    public void n(@NonNull f_2 refreshLayout) {
        if (delegate == null)
            return;
        delegate.n(refreshLayout);
    }

    @Override
    public void o(d_2 header, boolean success) {
        if (delegate == null)
            return;
        delegate.o(header, success);
    }

    @Override
    public void p(c_2 footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.p(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
    }

    @Override
    public void q(d_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.q(header, isDragging, percent, offset, headerHeight, maxDragHeight);
    }

    @Override
    public void s(d_2 header, int footerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.s(header, footerHeight, maxDragHeight);
    }

    @Override
    public void t(d_2 header, int headerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.t(header, headerHeight, maxDragHeight);
    }
}
