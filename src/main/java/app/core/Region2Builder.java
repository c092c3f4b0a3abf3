/*
 * Every builder starts from the shared default Region2 instance.
 */
package app.core;

/** Builder of Region2. */
public final class Region2Builder extends MessageBuilder {
    public Region2Builder() {
        super(Region2.DEFAULT);
    }
}
