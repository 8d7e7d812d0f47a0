/*
 * Holds the FragmentProvider class that DelegatingFragmentProvider instantiates, reached through a
 * lazily created shared instance.
 */
package app.fragment;

/**
 * Fragment注册表
 */

public class ProviderRegistry {

    public static ProviderRegistry _self = null;
    /**
     * Null until setProviderClass is called.
     */
    public Class<? extends FragmentProvider> provider = null;

    public ProviderRegistry() {

    }

    public static ProviderRegistry getInstance() {
        if (_self == null) {
            _self = new ProviderRegistry();
        }
        return _self;
    }

    public Class<? extends FragmentProvider> getProviderClass() {
        return provider;
    }

    public void setProviderClass(Class<? extends FragmentProvider> provider) {
        this.provider = provider;
    }
}
