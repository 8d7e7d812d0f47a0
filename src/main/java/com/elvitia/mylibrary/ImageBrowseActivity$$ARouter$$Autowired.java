/*
 * Copies intent extras into an ImageBrowseActivity's fields when ARouter injection runs on it.
 * Each extra falls back to the field's current value when absent, except url_list, which is
 * assigned null when missing.
 */
package com.elvitia.mylibrary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImageBrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImageBrowseActivity substitute = (ImageBrowseActivity)target;
    substitute.urlList = (java.util.ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("url_list");
    substitute.showWatermark = substitute.getIntent().getBooleanExtra("is_show_watermark", substitute.showWatermark);
    // getExtras is null-checked first because getString is called on the Bundle directly; a
    // missing Bundle keeps the current value.
    substitute.currentUrl = substitute.getIntent().getExtras() == null ? substitute.currentUrl : substitute.getIntent().getExtras().getString("current_url", substitute.currentUrl);
    substitute.needDownLoad = substitute.getIntent().getBooleanExtra("need_down_load", substitute.needDownLoad);
  }
}
