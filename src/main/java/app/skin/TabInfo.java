/*
 * Tab label model whose create factory turns a null text into an empty string.
 */
package app.skin;

public class TabInfo {

    public String text = "";

    public boolean selected = false;

    public static TabInfo create(String text, boolean selected) {

        TabInfo tabInfo = new TabInfo();
        tabInfo.text = nonNull(text);
        tabInfo.selected = selected;

        return tabInfo;
    }

    public static String nonNull(String text) {

        return (text == null) ? "" : text;
    }
}
