/*
 * Keeps a most-recent-first list of up to eight emoticon paths in a lazily created shared instance
 * and stores it through PrefsStore as one string joined by '#'. load should run before add on a
 * fresh instance, or the next save overwrites the stored entries.
 */
package emoticon;

import android.text.TextUtils;

import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class RecentEmoticons {
    public static RecentEmoticons instance;
    public static final String KEY = "RECENT_USE_EMOTICON_KEY";

    public static RecentEmoticons getInstance() {
        if (instance == null) {
            instance = new RecentEmoticons();
        }

        return instance;
    }

    public final List<String> products = new ArrayList<>();
    public static final String SEPARATOR = "#";

    public void add(String path) {
        // Removing the path first keeps each path at most once, so adding an existing path moves
        // it to the front.
        products.remove(path);
        products.add(0, path);
        // Each add grows the list by at most one, so dropping the last item keeps it at eight.
        if (products.size() > 8) {
            // 移除最早插入的表情
            products.remove(products.size() - 1);
        }
    }

    public void save() {
        // An empty list writes nothing, so the value from an earlier save stays in place.
        if (products.size() != 0) {
            StringBuilder target = new StringBuilder();
            // 拼接成字符串
            for (String path : products) {
                // Every path, the last one included, is followed by the separator: a and b are
                // saved as a#b#.
                target.append(path).append(SEPARATOR);
            }
            PrefsStore.putCommonString(KEY, target.toString());
        }
    }

    public List<String> load() {
        products.clear();
        String recentEmoticons = PrefsStore.getString(KEY, "");
        if (!TextUtils.isEmpty(recentEmoticons)) {
            int beginIndex = 0;
            // Text after the last separator is not added, and save leaves that part empty, so a#b#
            // loads as [a, b].
            for (int cursor = 0; cursor < recentEmoticons.length(); ++cursor) {
                if (recentEmoticons.charAt(cursor) == SEPARATOR.charAt(0)) {
                    products.add(recentEmoticons.substring(beginIndex, cursor));
                    beginIndex = cursor + 1;
                }
            }
        }

        return products;
    }

}
