package app.comment.listener;

/**
 * Input from the expression panel: an expression to append to the text, or a picture to send.
 */
public interface ExpressionSelectListener {

    void onExpressionSelected(String expression);

    void onPictureSelected(String url);
}
