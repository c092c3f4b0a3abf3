/*
 * Contract pairing a, which takes a Dn, with b, which returns one.
 */
package o;

public interface Cn
{
    void a(final Dn value);
    
    Dn b();
}
