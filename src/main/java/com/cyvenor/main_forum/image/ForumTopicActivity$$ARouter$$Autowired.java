/*
 * Injector that ARouter runs for ForumTopicActivity, copying the topicId and topicName string
 * extras from the activity's intent into its matching public fields.
 */
package com.cyvenor.main_forum.image;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForumTopicActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ForumTopicActivity substitute = (ForumTopicActivity)target;
        // When the intent has no extras, or lacks the key, the field keeps the value it already
        // had instead of being set to null.
        substitute.topicId = substitute.getIntent().getExtras() == null ? substitute.topicId : substitute.getIntent().getExtras().getString("topicId", substitute.topicId);
        substitute.topicName = substitute.getIntent().getExtras() == null ? substitute.topicName : substitute.getIntent().getExtras().getString("topicName", substitute.topicName);
    }
}
