package app.core;

/** A session that is started, stopped and released, such as a player's or a renderer's. */
public interface RenderSession {
    void start();

    void stop();

    void release();
}
