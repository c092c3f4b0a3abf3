/*
 * Holds one shared ComposableFunction, built once in the static initializer from
 * ComposeSetBlock.DEFAULT.
 */
package app.core;

public abstract class DefaultConfig {
   public static final ComposableFunction CONFIG;

   static {
      ComposeSetBlock block = ComposeSetBlock.DEFAULT;
      CONFIG = new ComposableFunction(-1741544742, block, false);
   }
}
