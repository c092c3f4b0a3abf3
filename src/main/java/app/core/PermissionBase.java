package app.core;

/** A state of a permission. */
public abstract class PermissionBase {
}
