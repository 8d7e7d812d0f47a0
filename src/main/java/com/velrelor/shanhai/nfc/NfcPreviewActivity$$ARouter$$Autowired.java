/*
 * Fills NfcPreviewActivity's printBean, image and cropImage from the launching intent when ARouter
 * injects it; the two serializable extras become null when missing, while cropImage keeps its
 * current value if the intent has no extras or no "cropImage" string.
 */
package com.velrelor.shanhai.nfc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.PhoneCasePrintBean;

public class NfcPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NfcPreviewActivity substitute = (NfcPreviewActivity)target;
    substitute.printBean = (PhoneCasePrintBean) substitute.getIntent().getSerializableExtra("printBean");
    substitute.image = (PhoneCasePrintBean.Images) substitute.getIntent().getSerializableExtra("image");
    substitute.cropImage = substitute.getIntent().getExtras() == null ? substitute.cropImage : substitute.getIntent().getExtras().getString("cropImage", substitute.cropImage);
  }
}
