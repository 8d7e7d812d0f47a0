/*
 * When ARouter injects the scan activity, copies the int "pageType" extra from its launching
 * intent into its pageType field. The field keeps its current value when the extra is absent.
 */
package com.velrelor.shanhai;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QRCodeScanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QRCodeScanActivity substitute = (QRCodeScanActivity)target;
    substitute.pageType = substitute.getIntent().getIntExtra("pageType", substitute.pageType);
  }
}
