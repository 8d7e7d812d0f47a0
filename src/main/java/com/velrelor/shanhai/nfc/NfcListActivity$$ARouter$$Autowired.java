/*
 * Fills NfcListActivity.printBean from the launching intent's serializable "printBean" extra when
 * ARouter injects the activity, so the field stays null when that extra is absent.
 */
package com.velrelor.shanhai.nfc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.PhoneCasePrintBean;

public class NfcListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NfcListActivity substitute = (NfcListActivity)target;
    substitute.printBean = (PhoneCasePrintBean) substitute.getIntent().getSerializableExtra("printBean");
  }
}
