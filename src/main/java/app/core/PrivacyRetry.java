package app.core;

/** The privacy page's retry button: clears the failure, shows loading and bumps the key that rebuilds the WebView. */
public final class PrivacyRetry implements Action2 {
    public final MutableState loadFailed, loading;
    public final IntState reloadKey;

    public PrivacyRetry(MutableState loadFailed, MutableState loading, IntState reloadKey) {
        this.loadFailed = loadFailed;
        this.loading = loading;
        this.reloadKey = reloadKey;
    }

    @Override
    public Object invoke() {
        loadFailed.setValue(Boolean.FALSE);
        loading.setValue(Boolean.TRUE);
        reloadKey.setInt(reloadKey.getInt() + 1);
        return UnitValue.INSTANCE;
    }
}
