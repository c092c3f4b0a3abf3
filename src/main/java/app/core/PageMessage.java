/*
 * Protobuf-lite message type with a String label, a list, a boolean and an int field. The
 * framework reaches it through dynamicMethod, and the default instance is registered once when the
 * class loads.
 */
package app.core;

public final class PageMessage extends GeneratedMessageLite {
    private static volatile MessageParser zzd;
    private static final PageMessage zzc = new PageMessage();
    private int zze;
    private boolean zzh;
    private String zzf = "";
    private java.util.List zzg = ItemLists.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(PageMessage.class, zzc);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Maps the framework's ordinal through MethodToInvokeMap to one of six results: a new
        // instance, a builder, the message info, the default instance, the shared parser or the
        // byte 1. Any other ordinal throws a NullPointerException, since throwing null does that.
        switch (MethodToInvokeMap.ordinals[i - 1]) {
            case 1:
                return new PageMessage();
            case 2:
                return new MessageBuilder(PageMessage.zzc);
            case 3:
                {
                    Object[] objArr = {"", "", "", Hashing.class, ""};
                    PageMessage defaultInstance = PageMessage.zzc;
                    return new RawMessageInfo(defaultInstance,
                            "",
                            objArr);
                }
            case 4:
                return PageMessage.zzc;
            case 5:
                {
                    // This is double-checked locking. The volatile zzd is read once without the
                    // lock and read again under the class lock, so concurrent first callers all
                    // receive the one DefaultParser stored.
                    MessageParser parser = PageMessage.zzd;
                    if (parser == null) {
                        MessageParser created;
                        synchronized (PageMessage.class) {
                            created = PageMessage.zzd;
                            if (created == null) {
                                created = new DefaultParser(25);
                                PageMessage.zzd = created;
                            }
                        }
                        return created;
                    }
                    return parser;
                }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    /**
     * Returns the label field, which starts as the empty string for a new message.
     */
    public final String getLabel() {
        return zzf;
    }
}
