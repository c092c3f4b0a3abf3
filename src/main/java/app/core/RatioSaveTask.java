package app.core;

import java.io.File;

/**
 * Saves the page width-to-height ratios to ratios.bin in the document's cache directory (written by
 * ActionHandler3 kind 8 in the layout Controller.readRatios reads). A failed write marks the ratios
 * dirty again, so the next save retries.
 */
public final class RatioSaveTask implements Runnable {
    public final Controller controller;
    public final File dir;
    public final float[] ratios;

    public RatioSaveTask(Controller controller, File dir, float[] ratios) {
        this.controller = controller;
        this.dir = dir;
        this.ratios = ratios;
    }

    @Override
    public final void run() {
        try {
            FileOutput.write(new File(dir, "ratios.bin"), new ActionHandler3(8, ratios));
        } catch (Throwable e) {
            controller.ratiosDirty = true;
        }
    }
}
