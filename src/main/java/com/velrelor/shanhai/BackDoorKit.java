/*
 * Adds a debug-panel entry that, when tapped, navigates through ARouter to the "/other/back_door"
 * route with no extras. It reuses the antique kit's icon resource under its own name string, and
 * nothing runs at app start.
 */
package com.velrelor.shanhai;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.kit.AbstractKit;

public class BackDoorKit extends AbstractKit {
    @Override
    public int getIcon() {
        return R.mipmap.kit_jump_antique;
    }

    @Override
    public int getName() {
        return R.string.kit_jump_backdoor;
    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        ARouter.getInstance().build("/other/back_door").navigation();
        return super.onClickWithReturn(activity);
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }
}
