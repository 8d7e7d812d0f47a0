/*
 * Fragment that inflates a WebView layout through BaseFragment's binding and loads
 * ApiUrls.WEB_TEST_URL into it. It logs view creation and destruction under the tag testabc.
 */
package test;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.feedbase.databinding.FragmentWebviewBinding;

import app.api.ApiUrls;

import app.log.DebugLog2;

public class TestWebViewFragment extends BaseFragment<FragmentWebviewBinding> {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLog2.log("testabc","onDestroyView");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog2.log("testabc","onViewCreated");
    }

    @Override
    public void initView() {
        // Dereferences binding, so it must run only after createBinding's result has been
        // assigned.
        binding.webview.loadUrl(ApiUrls.WEB_TEST_URL);
    }

    @Override
    public FragmentWebviewBinding createBinding() {
        // Inflates with no parent view, so the root is not attached to a container here.
        return FragmentWebviewBinding.inflate(getLayoutInflater());
    }

}
