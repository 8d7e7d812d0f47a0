package com.velrelor.shanhai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.Result;
import com.king.zxing.BarcodeCameraScanActivity;
import com.velrelor.shanhai.web.WebContainerActivity;

@Route(path = "/app/scan")
public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    @Autowired(name = "pageType")
    public int pageType;

    @Override
    public void l0(@NonNull l3.a_2<Result> imageFrame) {
        s().l(false);
        String qrcode = imageFrame.g().getText();
        if (pageType == 1) {
            Intent intent = new Intent();
            intent.putExtra("scanUrl", qrcode);
            setResult(RESULT_OK, intent);
        } else {
            if (qrcode.startsWith("http") || qrcode.startsWith("https")) {
                Intent intent = new Intent(this, WebContainerActivity.class);
                intent.putExtra("url", qrcode);
                startActivity(intent);
            } else {
                Object routerUrl = ARouter.getInstance().build(DeepLinkRouter.resolve(qrcode));
                ((Postcard) routerUrl).navigation();
            }
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                finish();
            }
        });
    }

    @Nullable
    @Override
    public m3.a_2<Result> q() {

        q3.b_2 config = new q3.b_2();
        config.q(q3.c_2.c)
                .p(false)
                .n(0.8f)
                .o(0)
                .m(0);
        return new r3.d_2(config);
    }

    @Override
    public void w(@NonNull com.king.camera.scan.b_2<Result> cameraScan) {
        super.w(cameraScan);
        cameraScan.s(true);
    }

    @Override
    public int u() {
        return R.layout.activity_qrcode_scan;
    }

}
