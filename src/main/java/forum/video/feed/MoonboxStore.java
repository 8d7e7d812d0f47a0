/*
 * Static pass-through that returns StoreManager's Store for the given session id.
 */
package forum.video.feed;

import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.mgfp.moonbox.StoreManager;

public class MoonboxStore {

    public static Store getStore(String sessionId){
         return StoreManager.getStore(sessionId);
    }
}
