/*
 * When ARouter injects a NfcEntryActivity, copies the route arguments printBean, useType and image
 * from the launching Intent's extras into that activity's fields.
 */
package com.velrelor.shanhai.nfc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.PhoneCasePrintBean;

public class NfcEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NfcEntryActivity substitute = (NfcEntryActivity)target;
    substitute.printBean = (PhoneCasePrintBean)substitute.getIntent().getSerializableExtra("printBean");
    // The field's current value is the default when the extra is absent, so useType stays 0 unless
    // the caller passes it.
    substitute.useType = substitute.getIntent().getIntExtra("useType", substitute.useType);
    substitute.image = (com.elvitia.basecore.model.PhoneCasePrintBean.Images)substitute.getIntent().getSerializableExtra("image");
  }
}
