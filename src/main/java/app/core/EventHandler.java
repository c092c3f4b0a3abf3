/*
 * Listener subtype with one method, onEvent, which takes an Event.
 */
package app.core;

/**
 * 事件处理回调。
 */
public interface EventHandler extends Listener {
	void onEvent(Event event);
}
