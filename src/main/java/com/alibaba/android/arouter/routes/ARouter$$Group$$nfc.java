/*
 * Registers the three NFC activity routes, and for each records the extra keys it expects, with an
 * integer type code per key. The router uses these codes to turn values from a URI's query string
 * into typed extras before opening the activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velrelor.shanhai.nfc.NfcEntryActivity;
import com.velrelor.shanhai.nfc.NfcListActivity;
import com.velrelor.shanhai.nfc.NfcPreviewActivity;

import java.util.Map;

public class ARouter$$Group$$nfc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each anonymous HashMap fills itself in an instance initializer, so a URI to "/nfc/entry" can
    // carry printBean, image and useType.
    atlas.put("/nfc/entry", RouteMeta.build(RouteType.ACTIVITY, NfcEntryActivity.class, "/nfc/entry", "nfc", new java.util.HashMap<String, Integer>(){{put("printBean", 9); put("image", 9); put("useType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/nfc/list", RouteMeta.build(RouteType.ACTIVITY, NfcListActivity.class, "/nfc/list", "nfc", new java.util.HashMap<String, Integer>(){{put("printBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/nfc/preview", RouteMeta.build(RouteType.ACTIVITY, NfcPreviewActivity.class, "/nfc/preview", "nfc", new java.util.HashMap<String, Integer>(){{put("printBean", 9); put("image", 9); put("cropImage", 8); }}, -1, Integer.MIN_VALUE));
  }
}
