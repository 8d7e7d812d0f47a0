package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment工厂接口
 */
public interface FragmentProvider {

    /**
     * 根据tag创建fragment
     */
    Fragment createFragment(String tag);

    /**
     * 根据position创建fragment
     */
    Fragment createFragmentAt(String tag, int position);

    /**
     * 获取fragment的数量
     */
    int getFragmentCount();
}
