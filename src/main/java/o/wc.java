package o;

/** The layout-node companion that Ck touches before it reads vc's factory. */
public final class wc {
    public static final wc b = new wc();
}
