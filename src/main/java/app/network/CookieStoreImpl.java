/*
 * Stores OkHttp cookies in a HashSet of wrappers whose equality ignores value and expiry. A newly
 * added cookie therefore replaces an older one with the same identity. Iteration unwraps each
 * stored wrapper back to its Cookie.
 */
package app.network;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

/**
 * 基于集合的 Cookie 存储，添加时替换已有的同一 Cookie。
 */
public class CookieStoreImpl implements CookieStore  {

    public Set<CookieWrapper> cookies = new HashSet<>();

    public CookieStoreImpl() {}

    @Override
    public void addAll(Collection<Cookie> cookieCollection) {
        for (CookieWrapper cookieWrapper : CookieWrapper.wrapAll(cookieCollection)) {
            // HashSet.add keeps an existing equal element, so removing first is what lets the
            // newer cookie's value and expiry replace the stored one.
            cookies.remove(cookieWrapper);
            cookies.add(cookieWrapper);
        }
    }

    @Override
    public @NonNull Iterator<Cookie> iterator() {
        return new CookieIterator();
    }

    /**
     * {@link CookieIterator} 是一个 {@link Iterator} 类型，
     * 用于遍历 {@link CookieWrapper} 类型的集合，并返回 {@link Cookie} 类型的元素。
     */
    public class CookieIterator implements Iterator<Cookie> {

        /**
         * Bound to the set when the iterator is created. Changing the set by other means during
         * iteration fails fast with ConcurrentModificationException.
         */
        public Iterator<CookieWrapper> delegate = cookies.iterator();

        public CookieIterator() {}

        public boolean hasNext() {
            return delegate.hasNext();
        }

        public Cookie next() {
            return delegate.next().unwrap();
        }

        public void remove() {
            // Deletes the current cookie from the backing set.
            delegate.remove();
        }
    }
}
