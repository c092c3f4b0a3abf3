/*
 * Marker interface extending zq and adding no members of its own.
 */
package o;

public interface Cq extends zq
{
}
