package com.velrelor.shanhai;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

public class BackDoorKit extends a1.a_2 {
    @Override
    public int getIcon() {
        return R.mipmap.kit_jump_antique;
    }

    @Override
    public int getName() {
        return R.string.kit_jump_backdoor;
    }

    @Override
    public boolean d(@NonNull Activity activity) {
        ARouter.getInstance().build("/other/back_door").navigation();
        return super.d(activity);
    }

    @Override
    public void b(@Nullable Context context) {

    }
}
