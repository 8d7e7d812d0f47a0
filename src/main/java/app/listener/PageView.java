package app.listener;

public interface PageView {
    boolean isLoading2();
    boolean isEmpty2();
    void refresh();
    String getTitle2();
    Object[] getItems();
    void onPause3();
    void onDestroy2();
}
