/*
 * Immutable holder of two strings: first takes the category argument and second the name.
 */
package app.game.listeners;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String category, int code, String name) {
        this.first = category;
        this.second = name;
    }
}
