package o;

/** Base of the marker interface Cq. */
public interface zq {
}
