// Stand-in for Crashlytics Answers' ContentViewEvent (com.crashlytics.android.answers), an
// analytics service no registry here serves.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    private String contentName;

    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    @Override
    public String toString() {
        return "{type:\"contentView\", contentName:\"" + contentName + "\", customAttributes:" + customAttributes + "}";
    }
}
