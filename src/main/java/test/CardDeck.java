/*
 * Holds a display title and subtitle and, in a static initialiser, builds one shared 52-card deck
 * from 4 suit codes and 13 ranks. Each card is a CornucopiaFeedItem.FeedItem, with the suit stored
 * as displayType and the rank as itemType.
 */
package test;

import androidx.collection.ArraySet;

import java.util.ArrayList;

/**
 * 卡池
 */
public class CardDeck {

    public String title;
    public String subtitle;
    public String tag;

    public static ArraySet<String> suits; //花色
    public static ArraySet<String> ranks; //点数
    public static ArrayList<CornucopiaFeedItem.FeedItem> deck; // 52张牌

    public CardDeck(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The subtitle comes first, then a newline, then the title.
     */
    public String getDisplayText() {
        return subtitle + "\n" + title;
    }

    static {
        suits = new ArraySet<>();
        suits.add("1");
        suits.add("2");
        suits.add("3");
        suits.add("4");

        ranks = new ArraySet<>();
        ranks.add("2");
        ranks.add("3");
        ranks.add("4");
        ranks.add("5");
        ranks.add("6");
        ranks.add("7");
        ranks.add("8");
        ranks.add("9");
        ranks.add("10");
        ranks.add("J");
        ranks.add("Q");
        ranks.add("K");
        ranks.add("A");

        deck = new ArrayList<>();

        // 13 ranks times 4 suits gives 52 items. ArraySet does not promise insertion order, so the
        // deck order need not follow the add calls.
        for (String r : ranks) {
            for (String s : suits) {
                deck.add(new CornucopiaFeedItem.FeedItem(s, r));
            }
        }
    }

}
