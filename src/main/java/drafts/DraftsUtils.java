package drafts;

import android.text.TextUtils;

import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.OwnerInfo;
import com.elvitia.main_forum.image.db.ForumDatabase;
import com.elvitia.main_forum.image.model.DraftsItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.account.UserSession;

/**
 * Local drafts of the publish pages, kept in the forum database for the logged-in user. Saving
 * with the id of an existing draft replaces it, so repeated saves of one page keep one draft.
 */
public final class DraftsUtils {

    private DraftsUtils() {
    }

    /**
     * Saves an image post draft and returns it; a null or empty id gets a new one.
     */
    public static DraftsItemBean create(String id, CharSequence title, CharSequence content, List<ImageInfo> images) {
        DraftsItemBean bean = newDraft(id, title, content);
        bean.setImgList(images == null ? new ArrayList<>() : new ArrayList<>(images));
        ForumDatabase.getInstance().draftsDao().insert(bean);
        return bean;
    }

    /**
     * Saves an AI explain draft (the antique it explains and the chosen voice) and returns it.
     */
    public static DraftsItemBean createExplainDraft(String id, CharSequence title, CharSequence content, String antiqueId,
                                                    String styleCode, String antiqueName, String timbreName) {
        DraftsItemBean bean = newDraft(id, title, content);
        bean.setIxtaVia(true);
        bean.setAntiqueId(antiqueId);
        bean.setAntiqueName(antiqueName);
        bean.setTimbreType(styleCode);
        bean.setTimbreName(timbreName);
        bean.setImgList(new ArrayList<>());
        ForumDatabase.getInstance().draftsDao().insert(bean);
        return bean;
    }

    public static void deleteDraft(String id) {
        if (!TextUtils.isEmpty(id)) {
            ForumDatabase.getInstance().draftsDao().deleteById(id);
        }
    }

    private static DraftsItemBean newDraft(String id, CharSequence title, CharSequence content) {
        UserSession session = UserSession.getInstance();
        DraftsItemBean bean = new DraftsItemBean();
        bean.setId(TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id);
        String userId = session.getUserId();
        bean.setOwnerId(userId == null ? "" : userId);
        OwnerInfo owner = new OwnerInfo();
        owner.setUid(userId);
        owner.setNickname(session.getNickName());
        owner.setAvatar(session.getAvatar());
        bean.setOwnerInfo(owner);
        bean.setTitle(title == null ? "" : title.toString());
        bean.setContent(content == null ? "" : content.toString());
        bean.setTimestamp(System.currentTimeMillis());
        return bean;
    }
}
