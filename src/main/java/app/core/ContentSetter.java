package app.core;

/** setContent for activities: a ContentComposeView with the content becomes the content view. */
public final class ContentSetter {
    public static void setContent(ComponentActivity activity, Function2 content) {
        ContentComposeView view = new ContentComposeView(activity);
        view.setContent(content);
        activity.setContentView(view);
    }
}
