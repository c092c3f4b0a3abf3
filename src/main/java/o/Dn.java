package o;

/** A graphics layer: held by a draw context (Cn) and recorded into by En.u. */
public class Dn {
}
