package o;

public abstract class Cp
{
    /**
     * Created once at class initialisation from Nc.E and shared by every reader.
     */
    public static final WN a;
    
    static {
        a = new WN(Nc.E);
    }
}
