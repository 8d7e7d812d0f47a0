/*
 * Logs under the HdrAbility tag, then returns the string from the util-package a_2 call chain.
 */
package com.huawei.hms.videokit.hdrability.ability;

import android.util.Log;

public final class a_2 {
    public static String a() {
        Log.i("HdrAbility", "getSupportedHdrType");
        return com.huawei.hms.videokit.hdrability.util.a_2.a().b();
    }
}
