/*
 * Declares an empty abstract subclass of Checks that adds no members.
 */
package app.core;

public abstract class BaseHelper extends Checks {
}
