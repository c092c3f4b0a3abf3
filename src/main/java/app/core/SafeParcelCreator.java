package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the numbered-field parcels: id 10 ParcelableRecord, 11 ViewerState, 19 StateRecord. An
 * object is a header (field 20293) with its length; each field is a header int (number in the low
 * 16 bits, size in the high 16, or 0xffff and a size int after it) and its value. Unknown fields
 * are skipped; a field left out (null) keeps its default.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int id;

    public SafeParcelCreator(int id) {
        this.id = id;
    }

    private static int size(Parcel p, int header) {
        return (header & 0xffff0000) != 0xffff0000 ? header >>> 16 : p.readInt();
    }

    @Override
    public Object createFromParcel(Parcel p) {
        // One letter per field number: S string, J long, Z boolean, I int, L Location, R ParcelableRef, B Bundle.
        String types = id == 10 ? "--SSLJZSRJRJR" : id == 11 ? "-IZZII" : "-JJZSSSBS";
        Object[] f = new Object[types.length()];
        for (int i = 1; i < f.length; i++) {
            char t = types.charAt(i);
            f[i] = t == 'J' ? (Object) 0L : t == 'Z' ? (Object) false : t == 'I' ? (Object) 0 : null;
        }
        int header = p.readInt();
        int end = size(p, header) + p.dataPosition();
        while (p.dataPosition() < end) {
            int h = p.readInt();
            int n = h & 0xffff;
            int size = size(p, h);
            int start = p.dataPosition();
            char t = n < f.length ? types.charAt(n) : '-';
            if (t == 'S') f[n] = p.readString();
            else if (t == 'J') f[n] = p.readLong();
            else if (t == 'Z') f[n] = p.readInt() != 0;
            else if (t == 'I') f[n] = p.readInt();
            else if (t == 'B') f[n] = p.readBundle(SafeParcelCreator.class.getClassLoader());
            else if (t == 'L') f[n] = Location.CREATOR.createFromParcel(p);
            else if (t == 'R') f[n] = ParcelableRef.CREATOR.createFromParcel(p);
            p.setDataPosition(start + size);
        }
        p.setDataPosition(end);
        switch (id) {
            case 10:
                return new ParcelableRecord((String) f[2], (String) f[3], (Location) f[4], (Long) f[5], (Boolean) f[6], (String) f[7],
                        (ParcelableRef) f[8], (Long) f[9], (ParcelableRef) f[10], (Long) f[11], (ParcelableRef) f[12]);
            case 11:
                return new ViewerState((Integer) f[1], (Boolean) f[2], (Boolean) f[3], (Integer) f[4], (Integer) f[5]);
            default:
                return new StateRecord((Long) f[1], (Long) f[2], (Boolean) f[3], (String) f[4], (String) f[5], (String) f[6],
                        (android.os.Bundle) f[7], (String) f[8]);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return id == 10 ? new ParcelableRecord[size] : id == 11 ? new ViewerState[size] : new StateRecord[size];
    }
}
