/*
 * Single-method predicate that decides whether a given string matches.
 */
package app.callback;

public interface TextMatcher {
    boolean matches(String text);
}
