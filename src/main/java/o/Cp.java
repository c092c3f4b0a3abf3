/*
 * Holds one shared ColorSchemeCompat built from Nc.E at class load.
 */
package o;
import app.core.ColorSchemeCompat;
import app.core.Nc;

public abstract class Cp
{
    public static final ColorSchemeCompat a;
    
    static {
        a = new ColorSchemeCompat(Nc.E);
    }
}
