package app.core;

/** Told when a Play-services client connects. */
public interface ConnectionSuccessListener {
}
