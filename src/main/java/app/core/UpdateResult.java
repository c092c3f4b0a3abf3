package app.core;

/** How an update download ended: failed, waiting for the install permission, or handed to the installer. */
public abstract class UpdateResult {
}
