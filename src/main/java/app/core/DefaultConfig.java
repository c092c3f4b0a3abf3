package app.core;

public abstract class DefaultConfig {
   public static final ContentSlot CONFIG;

   static {
      ComposeSetBlock block = ComposeSetBlock.DEFAULT;
      // Built once at class load and shared by every user of CONFIG.
      CONFIG = new ContentSlot(-1741544742, block, false);
   }
}
