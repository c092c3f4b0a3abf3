package app.core;

import android.content.UriPermission;

/** Keeps the persisted URI permissions that still allow reading. */
public final class UriPermissionFilter implements Function1 {
    public final int kind;

    public UriPermissionFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object permission) {
        return Boolean.valueOf(((UriPermission) permission).isReadPermission());
    }
}
