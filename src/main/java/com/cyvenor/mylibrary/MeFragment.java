/*
 * Profile tab showing the signed-in user's name, avatar and a money view, plus top banners and a
 * card list from MeFragmentViewmodel. onCreate obtains the fragment and app-scoped view models,
 * starts loadUser and registers observers; initViews then renders user state from UserSession and
 * loads cached and fresh profile data. Avatar and nickname taps open edit screens when logged in
 * and the login route otherwise, each with a request code, and onActivityResult reloads the user
 * after edits and reruns initViews after settings. A key_login event reloads profile data and the
 * user header once the session reports logged in.
 */
package com.cyvenor.mylibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.login.LoginViewModel;
import com.cyvenor.basecore.login.UserData;
import com.cyvenor.basecore.model.MeDataBean;
import com.cyvenor.basecore.model.TopImageBean;
import com.cyvenor.mainme.databinding.FragmentMeBinding;
import com.cyvenor.mylibrary.adapter.MeCardAdapter;
import com.cyvenor.mylibrary.viewmodel.MeFragmentViewmodel;

import common.widget.click.util.FastClickUtil;
import lib.app.common.utils.ImageLoader;
import app.account.UserSession;
import lib.app.livedata.observer.LiveDataObserver;

public class MeFragment extends BaseFragment<FragmentMeBinding> {

    public static final String TAG = "MeFragment";
    private MeFragmentViewmodel viewModel;
    private MeCardAdapter adapter;
    private LoginViewModel loginViewModel;
    /**
     * Request codes passed to ARouter navigation and matched in onActivityResult; a login result
     * needs no action there, as the key_login observer reloads data when the session becomes
     * logged in.
     */
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_EDIT_NAME = 2;
    public static final int REQUEST_EDIT_AVATAR = 3;
    public static final int REQUEST_SETTING = 4;

    @Override
    public FragmentMeBinding createBinding() {
        return FragmentMeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtil reports as fast clicks are dropped before any
                // navigation.
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                // The session is checked at tap time, so a login completed elsewhere changes the
                // target on the next tap.
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance()
                            .build("/main_me/editAvatar")
                            .navigation(getActivity(), REQUEST_EDIT_AVATAR);
                } else {
                    ARouter.getInstance()
                            .build("/base_core/login")
                            .navigation(getActivity(), REQUEST_LOGIN);
                }
            }
        });

        binding.tvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/main_me/editName").navigation(getActivity(), REQUEST_EDIT_NAME);
                } else {
                    ARouter.getInstance()
                            .build("/base_core/login")
                            .navigation(getActivity(), REQUEST_LOGIN);
                }
            }
        });

        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.icSet.setOnClickListener(this::onSettingClick);
    }

    private void onSettingClick(View view) {
        ARouter.getInstance().build("/me/setting").navigation(getActivity(), REQUEST_SETTING);
    }

    private void observeViewModels() {
        // The key strings select which stream each observer receives: MeDataBean updates go to
        // renderMeData and UserData updates to renderUserData.
        viewModel.observe(this, "MeFragmentViewmodel", false, new LiveDataObserver<MeDataBean>() {
            @Override
            public void onChanged(@Nullable MeDataBean data) {
                renderMeData(data);
            }
        });
        viewModel.observe(this, "key_me_data", false, new LiveDataObserver<UserData>() {
            @Override
            public void onChanged(@Nullable UserData data) {
                renderUserData(data);
            }
        });

        loginViewModel.observe(this, "key_login", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object data) {
                // Events that arrive while the session is logged out change nothing on screen.
                if (UserSession.getInstance().isLoggedIn()) {
                    viewModel.loadMeData(getRequestHelper());
                    renderUserData(UserSession.getInstance().toUserData());
                }
            }
        });
    }

    private void renderMeData(MeDataBean info) {
        // One banner fills only the left slot and two fill both; three or more leave both slots
        // untouched while the row stays visible, and an empty list hides the row.
        if (!info.getBanners().isEmpty()) {
            if (info.getBanners().size() == 1) {
                TopImageBean ti = info.getBanners().get(0);
                binding.tiLeft.setData(ti);
            } else if (info.getBanners().size() == 2) {
                TopImageBean ti1 = info.getBanners().get(0);
                TopImageBean ti2 = info.getBanners().get(1);
                binding.tiLeft.setData(ti1);
                binding.tiRight.setData(ti2);
            }

        } else {
            binding.llTi.setVisibility(View.GONE);
        }
        // The adapter is built on the first data and reused afterwards, so later updates such as
        // fresh data after cached data go through updateCards.
        if (adapter == null) {
            adapter = new MeCardAdapter(info.getChannel());
            binding.rv.setAdapter(adapter);
        } else {
            adapter.updateCards(info.getChannel());
        }
    }

    private void renderUserData(UserData data) {
        // A null value stands for logged out: placeholder nickname, default avatar and the money
        // view hidden.
        if (data == null) {
            binding.tvNickname.setText(getContext().getResources().getString(com.cyvenor.mainme.R.string.avatar_unlogin));
            binding.tvMoney.setVisibility(View.GONE);
            binding.ivAvatar.setImageResource(com.cyvenor.mainme.R.drawable.ic_def_avatar);
        } else {
            binding.tvNickname.setText(data.getNickName());
            binding.tvMoney.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), data.getAvatar(), binding.ivAvatar);
        }
    }

    @Override
    public void initViews() {
        // The header comes straight from UserSession so it is filled before any network result;
        // cached profile data is then loaded ahead of the fresh request.
        if (UserSession.getInstance().isLoggedIn()) {
            renderUserData(UserSession.getInstance().toUserData());
        } else {
            renderUserData(null);
        }
        viewModel.loadCachedMeData();
        viewModel.loadMeData(getRequestHelper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models must exist before observeViewModels, which uses both of them.
        viewModel = getFragmentViewModel(MeFragmentViewmodel.class);
        loginViewModel = getAppViewModel(LoginViewModel.class);
        viewModel.loadUser(getRequestHelper());
        observeViewModels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked and resultCode is ignored, so a cancelled edit still
        // triggers a user reload.
        switch (requestCode) {
            case REQUEST_LOGIN:
                break;

            case REQUEST_EDIT_NAME:
            case REQUEST_EDIT_AVATAR:
                viewModel.loadUser(getRequestHelper());
                break;
            case REQUEST_SETTING:
                // After settings the whole initial render repeats: the session-based header plus
                // cached and fresh profile data.
                initViews();
                break;
        }
    }
}
