package app.core;

import android.os.Build;

/**
 * PendingIntent 标志位。
 */
public abstract class PendingIntentFlags {
    /**
     * API 31 及以上为 PendingIntent.FLAG_MUTABLE（0x02000000），之前为 0。
     */
    public static final int immutableFlag = Build.VERSION.SDK_INT >= 31 ? 0x02000000 : 0;
}
