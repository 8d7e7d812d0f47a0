/*
 * Runs a camera QR scanner that stops analysing at the first decoded code, then either returns the
 * text or opens it, and finishes. pageType is injected from the route extras in onCreate and picks
 * the mode. With 1, the text is returned as the "scanUrl" result. With any other value, text
 * starting with "http" opens in a web container, and all other text is resolved by DeepLinkRouter
 * and routed through ARouter.
 */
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
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.QRCodeAnalyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.velrelor.shanhai.web.WebContainerActivity;

@Route(path = "/app/scan")
public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    @Autowired(name = "pageType")
    public int pageType;

    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> imageFrame) {
        // Analysis is switched off first, so later frames cannot deliver a second result while
        // this one is handled.
        getCameraScan().setAnalyzeImage(false);
        String qrcode = imageFrame.getResult().getText();
        // With pageType 1 the caller gets RESULT_OK and the raw text, and no navigation happens.
        if (pageType == 1) {
            Intent intent = new Intent();
            intent.putExtra("scanUrl", qrcode);
            setResult(RESULT_OK, intent);
        } else {
            // The "http" prefix test already matches both http and https URLs, so both open in the
            // web container.
            if (qrcode.startsWith("http") || qrcode.startsWith("https")) {
                Intent intent = new Intent(this, WebContainerActivity.class);
                intent.putExtra("url", qrcode);
                startActivity(intent);
            } else {
                Object routerUrl = ARouter.getInstance().build(DeepLinkRouter.resolve(qrcode));
                ((Postcard) routerUrl).navigation();
            }
        }
        // Finishes in every mode, so each launch handles one scan.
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
    public Analyzer<Result> createAnalyzer() {

        // Decodes QR codes only, inside a scan area sized 0.8 of the preview with no vertical or
        // horizontal offset, rather than the full frame.
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        return new QRCodeAnalyzer(config);
    }

    @Override
    public void initCameraScan(@NonNull CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        // Plays a beep when a code is decoded.
        cameraScan.setPlayBeep(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

}
