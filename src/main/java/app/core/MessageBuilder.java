package app.core;

/**
 * Builds a message: starts from the default instance and makes a new message on the first edit.
 * build() hands out the message being built.
 */
public class MessageBuilder {
    public final GeneratedMessageLite defaultInstance;
    public GeneratedMessageLite message;

    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = defaultInstance;
    }

    public final void ensureMutable() {
        if (message == defaultInstance) {
            message = (GeneratedMessageLite) defaultInstance.dynamicMethod(1);
        }
    }

    public Object build() {
        return message;
    }
}
