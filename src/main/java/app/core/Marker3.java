/*
 * Marker subtype with no members, used for type tagging only.
 */
package app.core;

public interface Marker3 extends Marker {
}
