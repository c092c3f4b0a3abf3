package app.core;

/** What the measurement components run under: the flag configuration and the app identity. */
public final class MeasurementHost {
    /** Reads measurement flags. */
    public static final class Config {
        public boolean isEnabled(String appId, BooleanFlag flag) {
            return (Boolean) flag.get(null);
        }
    }

    /** The app being measured. */
    public static final class Identity {
        public final String appId;

        public Identity(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }

    public final Config config = new Config();
    public final Identity identity;

    public MeasurementHost(String appId) {
        this.identity = new Identity(appId);
    }

    public Identity getIdentity() {
        return identity;
    }
}
