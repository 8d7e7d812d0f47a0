/*
 * Passes each FragmentProvider call on to an instance created by reflection from the class
 * registered in ProviderRegistry at construction time. When no class is registered at that moment,
 * or the class cannot be instantiated, every call returns null or 0. A class registered after
 * construction is not picked up.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment代理，将调用转发给注册表中配置的实现。
 */
public class DelegatingFragmentProvider implements FragmentProvider {

    public FragmentProvider provider;

    public DelegatingFragmentProvider() {
        initProvider();
    }

    @Override
    public Fragment createFragment(String tag) {
        if (provider != null) {
            return provider.createFragment(tag);
        }

        return null;
    }

    @Override
    public int getFragmentCount() {
        if (provider != null) {
            return provider.getFragmentCount();
        }
        return 0;
    }

    @Override
    public Fragment createFragmentAt(String tag, int position) {
        if (provider != null) {
            return provider.createFragmentAt(tag, position);
        }
        return null;
    }

    public final void initProvider() {
        Class providerClazz = ProviderRegistry.getInstance().getProviderClass();
        if (providerClazz != null) {
            try {
                // newInstance needs an accessible no-argument constructor; when it fails, the
                // error is printed and provider stays null.
                provider = (FragmentProvider) providerClazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
