/*
 * Holds seven boolean settings as a protobuf-lite message built on GeneratedMessageLite. One
 * default instance is created and registered when the class loads, and builders start from it.
 * Each static setter writes its field and sets that field's bit in bitField0, recording which
 * fields were set. dynamicMethod answers the base class's requests for a new instance, a builder,
 * message info, the default instance or a shared parser.
 */
package app.core;

public final class SettingsMessage extends GeneratedMessageLite {
    /**
     * Presence bits are alpha 1, beta 2, gamma 4, delta 8, epsilon 16, zeta 32 and eta 64; setting
     * gamma and then delta leaves 4 | 8 = 12.
     */
    private int bitField0;
    private boolean alpha;
    private boolean beta;
    private boolean delta;
    private boolean epsilon;
    private boolean zeta;
    private boolean eta;
    private boolean gamma;

    static {
        // Runs when the class loads, so defaultInstance is set before any static method can read
        // it.
        SettingsMessage settingsMessage = new SettingsMessage();
        defaultInstance = settingsMessage;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public static void setAlpha(SettingsMessage settingsMessage, boolean value) {
        settingsMessage.bitField0 |= 1;
        settingsMessage.alpha = value;
    }

    public static void setBeta(SettingsMessage settingsMessage, boolean value) {
        settingsMessage.bitField0 |= 2;
        settingsMessage.beta = value;
    }

    public static void setDelta(SettingsMessage settingsMessage, boolean value) {
        settingsMessage.bitField0 |= 8;
        settingsMessage.delta = value;
    }

    public static void setEpsilon(SettingsMessage settingsMessage, boolean value) {
        settingsMessage.bitField0 |= 16;
        settingsMessage.epsilon = value;
    }

    public static void setEta(SettingsMessage settingsMessage, boolean value) {
        settingsMessage.bitField0 |= 64;
        settingsMessage.eta = value;
    }

    public static void setGamma(SettingsMessage settingsMessage, boolean value) {
        settingsMessage.bitField0 |= 4;
        settingsMessage.gamma = value;
    }

    public static void setZeta(SettingsMessage settingsMessage, boolean value) {
        settingsMessage.bitField0 |= 32;
        settingsMessage.zeta = value;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The incoming code is first mapped through MethodToInvokeMap.ordinals at index i - 1, so
        // the case labels are those mapped values, not i.
        switch (MethodToInvokeMap.ordinals[i - 1]) {
            case 1:
                return new SettingsMessage();
            case 2:
                return new MessageBuilder(SettingsMessage.defaultInstance);
            case 3:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked lazy creation: the volatile parser is read once without a lock,
                // then re-read under the class lock, so racing threads store only one
                // DefaultParser.
                Object message = parser;
                if (message == null) {
                    synchronized (SettingsMessage.class) {
                        message = SettingsMessage.parser;
                        if (message == null) {
                            message = new DefaultParser(25);
                            SettingsMessage.parser = (MessageParser) message;
                        }
                    }
                }
                return message;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final boolean getAlpha() {
        return alpha;
    }

    public final boolean getBeta() {
        return beta;
    }

    public final boolean getDelta() {
        return delta;
    }

    public final boolean getEpsilon() {
        return epsilon;
    }

    public final boolean getEta() {
        return eta;
    }

    public final boolean getGamma() {
        return gamma;
    }

    public final boolean getZeta() {
        return zeta;
    }

    private static final SettingsMessage defaultInstance;
    private static volatile MessageParser parser;

    /**
     * The builder comes from createBuilder on the default instance, so every builder starts from
     * the registered defaults.
     */
    public static MessageBuilder newBuilder() {
        return (MessageBuilder) defaultInstance.createBuilder();
    }

    public static SettingsMessage getDefaultInstance() {
        return defaultInstance;
    }
}
