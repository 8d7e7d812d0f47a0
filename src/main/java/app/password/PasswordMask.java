/*
 * Text transformation that draws every character of a field as the first character of the string
 * given to the constructor, while keeping the real text's length.
 */
package app.password;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;

public class PasswordMask extends PasswordTransformationMethod  {

    /**
     * Only its first character is read, as the mask glyph, so it must be non-empty or charAt
     * throws once the field draws.
     */
    public String password;

    public PasswordMask(String password) {
        this.password = password;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    public class MaskedSequence implements CharSequence {
        public CharSequence text;

        public MaskedSequence(CharSequence text) {
            this.text = text;
        }

        @Override
        public char charAt(int i) {
            // Every index maps to the same glyph; for example, a mask of "*" shows "abc" as "***".
            return password.charAt(0);
        }

        @Override
        public int length() {
            return text.length();
        }

        @NonNull
        @Override
        public CharSequence subSequence(int start, int end) {
            return text.subSequence(start, end);
        }
    }

}
