package util;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The fragments that are alive: a fragment registers itself when created and is dropped when it is
 * destroyed (BaseFragment.onDestroy). Held weakly, so a fragment that is never unregistered can
 * still be collected.
 */
public final class FragmentRegistry {

    private static final FragmentRegistry INSTANCE = new FragmentRegistry();

    private final Set<Fragment> fragments = Collections.newSetFromMap(new WeakHashMap<>());

    private FragmentRegistry() {
    }

    public static FragmentRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Fragment fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }
    }

    public synchronized void unregister(Fragment fragment) {
        fragments.remove(fragment);
    }
}
