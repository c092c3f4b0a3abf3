/*
 * Serves several provider roles from one class, with kind deciding which configuration flag get
 * returns. Each get branch first calls the matching loader's supplier and then reads one flag key;
 * int-valued branches narrow the stored Long. The version methods delegate to VersionLookup, and
 * compare combines a local and a remote version into a three-way result. The message-info methods
 * refuse every class.
 */
package app.core;

import android.content.Context;

public final class FlagProvider implements ValueProvider, VersionProvider, VersionComparator, ClassMessageProvider {
    /**
     * Chooses the flag read by get; kinds not matched by a case read
     * BoolFlagKeys3.secondEnabledFlag.
     */
    public final int kind;

    public FlagProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final RawMessageInfo createMessageInfo(Class<?> cls) {
        // Paired with supports, which returns false for every class; reaching this method throws
        // unconditionally.
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final VersionComparison compare(Context context, String clientPackageName, VersionProvider configResolver) {
        VersionComparison result = new VersionComparison();
        // Both versions come from the passed provider, not from this instance, so a different
        // resolver can be substituted.
        result.localVersion = configResolver.getLocalVersion(context, clientPackageName);
        result.remoteVersion = configResolver.getRemoteVersion(context, clientPackageName, true);
        int i = result.localVersion;
        // The result is 0 only when both versions are 0, -1 when local is at least remote, and 1
        // when remote is greater. For example, local 3 and remote 5 give 1, while 5 and 5 give -1.
        result.comparison = (i == 0 && result.remoteVersion == 0) ? 0 : i >= result.remoteVersion ? -1 : 1;
        return result;
    }

    @Override
    public final boolean supports(Class<?> cls) {
        return false;
    }

    @Override
    public final int getLocalVersion(Context context, String str) {
        return VersionLookup.findLocal(context, str);
    }

    @Override
    public final int getRemoteVersion(Context context, String str, boolean z) {
        // The boolean is forwarded unchanged to the remote lookup; compare always passes true.
        return VersionLookup.findRemote(context, str, z);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The supplier is called for its effect before a key of its group is read, and its
                // returned value is dropped.
                LongFlagsLoader.supplier.get();
                // The Long is truncated to an int that keeps its low 32 bits, so 4294967297
                // becomes 1.
                return Integer.valueOf((int) ((Long) LongFlagKeys.firstIntFlag.get()).longValue());
            case 1:
                LongFlagsLoader.supplier.get();
                return (Long) LongFlagKeys.firstLongFlag.get();
            case 2:
                LongFlagsLoader.supplier.get();
                return (Long) LongFlagKeys.secondLongFlag.get();
            case 4:
                LongFlagsLoader.supplier.get();
                return (Long) LongFlagKeys.thirdLongFlag.get();
            case 5:
                LongFlagsLoader.supplier.get();
                return (Long) LongFlagKeys.fourthLongFlag.get();
            case 6:
                LongFlagsLoader.supplier.get();
                return (Long) LongFlagKeys.fifthLongFlag.get();
            case 7:
                LongFlagsLoader.supplier.get();
                return (Long) LongFlagKeys.sixthLongFlag.get();
            case 8:
                BoolFlagsLoader.supplier.get();
                return (Boolean) BoolFlagKeys.enabledFlag.get();
            case 9:
                StringFlagsLoader.supplier.get();
                return (String) StringFlagKeys.textFlag.get();
            case 10:
                StringFlagsLoader.supplier.get();
                return (Long) StringFlagKeys.numberFlag.get();
            case 11:
                BoolFlags2Loader.supplier.get();
                return (Boolean) BoolFlagKeys2.enabledFlag.get();
            case 12:
                LongFlagsLoader.supplier.get();
                return Integer.valueOf((int) ((Long) LongFlagKeys.secondIntFlag.get()).longValue());
            case 13:
                LongFlagsLoader.supplier.get();
                return (Long) LongFlagKeys.seventhLongFlag.get();
            case 14:
                LongFlagsLoader.supplier.get();
                return Integer.valueOf((int) ((Long) LongFlagKeys.thirdIntFlag.get()).longValue());
            case 15:
                LongFlagsLoader.supplier.get();
                return (String) LongFlagKeys.firstStringFlag.get();
            case 16:
                LongFlagsLoader.supplier.get();
                return (String) LongFlagKeys.secondStringFlag.get();
            case 17:
                LongFlagsLoader.supplier.get();
                return (String) LongFlagKeys.thirdStringFlag.get();
            case 18:
                LongFlagsLoader.supplier.get();
                return (Long) LongFlagKeys.eighthLongFlag.get();
            case 19:
                LongFlagsLoader.supplier.get();
                return Integer.valueOf((int) ((Long) LongFlagKeys.fourthIntFlag.get()).longValue());
            case 20:
                LongFlagsLoader.supplier.get();
                return Integer.valueOf((int) ((Long) LongFlagKeys.fifthIntFlag.get()).longValue());
            case 21:
                BoolFlags3Loader.supplier.get();
                return (Boolean) BoolFlagKeys3.firstEnabledFlag.get();
            default:
                BoolFlags3Loader.supplier.get();
                return (Boolean) BoolFlagKeys3.secondEnabledFlag.get();
        }
    }
}
