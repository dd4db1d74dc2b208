/*
 * Holds a title and a list of suggestion strings. The title setter rejects null through Kotlin's
 * check. suggestions has only a getter, which returns the stored list itself.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class SearchSuggestions {
    public List<String> suggestions;
    public String title;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        }
        this.title = title;
    }

    public final List<String> getSuggestions() {
        return this.suggestions;
    }
}
