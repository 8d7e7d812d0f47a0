/*
 * Each test signs in through AppScreens, opens the user's event stream with SseClient, sends one
 * request through a TaskRequestBuilder and then polls the view model's stored value until it
 * appears. No result arrives in the HTTP answer that the test waits on; it waits on the view model
 * alone. The talk and editor listeners are released at the end of each test.
 */
package com.velrelor.shanhai.interact;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;

import androidx.test.core.app.ApplicationProvider;

import com.elvitia.main_forum.explain.IxtaViaContentEditViewmodel;
import com.elvitia.main_forum.explain.model.TextInfo;
import com.elvitia.search.AppScreens;
import com.velrelor.shanhai.interact.bean.AiAnswerInfo;
import com.velrelor.shanhai.interact.bean.AiTopicInfo;
import com.velrelor.shanhai.interact.viewmodel.TalkViewmodel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;
import app.sse.SseClient;

/**
 * The AI answers that come on the signed-in user's event stream: the talk's answer to a question
 * that names an antique, and the explain editor's polish and expand of the chosen text.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAnswersTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /**
     * Sign-in comes first so the stream is connected as that user. Half a second of settling then
     * lets the stream come up before the caller sends anything.
     */
    private static TaskRequestBuilder connect(String phone) throws Exception {
        AppScreens.signIn(phone);
        Application app = ApplicationProvider.getApplicationContext();
        SseClient.getInstance().connect(app);
        AppScreens.settle(500);
        return new TaskRequestBuilder(app, new TaskManager(true), null);
    }

    /** Waits for the view model's value under key, up to five seconds. */
    private static Object await(com.elvitia.basecore.viewmodel.BaseViewModel model, String key) throws Exception {
        // Polls at most 25 times, 200 ms apart, which makes five seconds. If no value has arrived
        // by then, null is returned.
        for (int i = 0; i < 25 && model.getValue(key) == null; i++) {
            AppScreens.settle(200);
        }
        return model.getValue(key);
    }

    @Test
    public void talkAnswersFromTheNamedAntique() throws Exception {
        TaskRequestBuilder http = connect("13700002471");
        TalkViewmodel talk = new TalkViewmodel();
        AiTopicInfo topic = new AiTopicInfo();
        talk.setTopic(topic);
        talk.sendMsg(http, "后母戊鼎有多重？", null, false, false);
        AppScreens.settle(1500);
        AiAnswerInfo answer = (AiAnswerInfo) await(talk, TalkViewmodel.KEY_TALK_RESPONSE);
        // While the status stays 1, the latest response is read again up to ten times, 300 ms
        // apart. Past that, the assertion sees whatever value is current.
        for (int i = 0; i < 10 && answer.getStatus() == 1; i++) {
            AppScreens.settle(300);
            answer = (AiAnswerInfo) talk.getValue(TalkViewmodel.KEY_TALK_RESPONSE);
        }
        // The whole answer is the failure message, so a mismatch shows what actually came back.
        assertTrue(answer.getAnswer(), answer.getAnswer().startsWith("后母戊鼎，商代晚期，青铜，高133厘米，832.84千克。"));
        talk.unregisterListener();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void explainEditorPolishesAndExpandsTheChosenText() throws Exception {
        TaskRequestBuilder http = connect("13700002472");
        IxtaViaContentEditViewmodel editor = new IxtaViaContentEditViewmodel();
        // Both listeners are set up before the first commitAiWrite, so a result under either key
        // is caught.
        editor.listenPolish();
        editor.listenExpand();
        String chosen = "后母戊鼎 很重,是商代的!!";
        // The third argument chooses the result: with 1 it is awaited under the polish key, and
        // with 2 (below) under the continue key.
        editor.commitAiWrite(http, "301", 1, new TextInfo("", "", chosen));
        Pair<Boolean, String> polished = (Pair<Boolean, String>) await(editor, IxtaViaContentEditViewmodel.KEY_AI_BETTER_RESULT);
        assertNotNull(polished);
        assertTrue(polished.first);
        // The polished text must be non-empty and differ from the chosen text.
        assertTrue(polished.second, !polished.second.isEmpty() && !polished.second.equals(chosen));

        editor.commitAiWrite(http, "301", 2, new TextInfo("", "", "后母戊鼎很重"));
        Pair<Boolean, String> expanded = (Pair<Boolean, String>) await(editor, IxtaViaContentEditViewmodel.KEY_AI_CONTINUE_RESULT);
        assertTrue(expanded.first);
        // An expansion must keep the input as its prefix and add at least one character.
        assertTrue(expanded.second, expanded.second.startsWith("后母戊鼎很重") && expanded.second.length() > "后母戊鼎很重".length());
        editor.stopListening();
    }
}
