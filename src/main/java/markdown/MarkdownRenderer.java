package markdown;

import android.content.Context;

import androidx.annotation.NonNull;

import io.noties.markwon.Markwon;

/**
 * Turns markdown text into styled text for a TextView (Markwon with its core plugin).
 */
public final class MarkdownRenderer {

    public final Markwon markwon;

    private MarkdownRenderer(Markwon markwon) {
        this.markwon = markwon;
    }

    public static MarkdownRenderer create(@NonNull Context context) {
        return new MarkdownRenderer(Markwon.create(context));
    }

    public CharSequence render(String markdown) {
        return markwon.toMarkdown(markdown == null ? "" : markdown);
    }
}
