/*
 * Copies intent extras into an ImageBrowseActivity's public fields when ARouter injection runs on
 * it. Each field keeps its current value when its key is absent, except urlList, which takes
 * whatever getSerializableExtra returns, null included.
 */
package com.cyvenor.mylibrary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ImageBrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImageBrowseActivity substitute = (ImageBrowseActivity)target;
    substitute.urlList = (ArrayList<String>)substitute.getIntent().getSerializableExtra("url_list");
    substitute.showWatermark = substitute.getIntent().getBooleanExtra("is_show_watermark", substitute.showWatermark);
    // current_url is read through getExtras, so the null check keeps the existing field value when
    // the intent carries no extras bundle at all.
    substitute.currentUrl = substitute.getIntent().getExtras() == null ? substitute.currentUrl : substitute.getIntent().getExtras().getString("current_url", substitute.currentUrl);
    substitute.needDownLoad = substitute.getIntent().getBooleanExtra("need_down_load", substitute.needDownLoad);
  }
}
