/*
 * Reads settings through a ContentResolver: query takes one value by key, and queryPrefixes takes
 * every key and value under the given prefixes. A null cursor becomes a SettingsException.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.HashMap;

/** Queries the Gservices settings provider; without the provider every query fails with SettingsException. */
public final class SettingsReader {
    public static String query(ContentResolver resolver, String key) throws SettingsException {
        // try-with-resources closes the cursor on every path, including the throw below.
        try (Cursor cursor = resolver.query(SettingsUris.contentUri, null, null, new String[]{key}, null)) {
            if (cursor == null) throw new SettingsException("ContentResolver.query() returned null");
            // Returns column 1 of the first row, or null when no row matches.
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        }
    }

    public static HashMap queryPrefixes(ContentResolver resolver, String[] prefixes, MultiFunction maps) throws SettingsException {
        try (Cursor cursor = resolver.query(SettingsUris.prefixUri, null, null, prefixes, null)) {
            if (cursor == null) throw new SettingsException("ContentResolver.query() returned null");
            // The map is presized to the row count by the given factory.
            HashMap values = maps.newMap(cursor.getCount());
            while (cursor.moveToNext()) values.put(cursor.getString(0), cursor.getString(1));
            return values;
        }
    }
}
