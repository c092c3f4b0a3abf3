/*
 * Implements the lite-message hooks for a message with no fields. dynamicMethod picks by number
 * among a fresh instance, a builder, the field schema, the shared default and a parser, and it
 * throws for any other number.
 */
package app.core;

/** A message nested in DeviceSettings; its fields are not in the app. */
public final class Region2 extends GeneratedMessageLite {
    public static final Region2 DEFAULT = new Region2();

    static {
        // The default is registered with its class, so lookups by type find the shared instance.
        // DEFAULT is declared above this block and is built before it runs.
        registerDefaultInstance(Region2.class, DEFAULT);
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return new Region2();
            case 2:
                return new Region2Builder();
            case 3:
                // The schema has an empty info string and no objects, so no field is read or
                // written.
                return new RawMessageInfo(DEFAULT, "", new Object[0]);
            case 4:
                return DEFAULT;
            case 5:
                return new DefaultParser(25);
            case 6:
                return (byte) 1;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
