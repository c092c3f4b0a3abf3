/*
 * Holds the current lifecycle state and tells every registered observer about each move, passing
 * both the previous and the new state.
 */
package app.core;

import java.util.ArrayList;

/** The current lifecycle state of an activity; its observers hear every change. */
public final class LifecycleRegistry {
    public LifecycleState currentState = LifecycleState.INITIALIZED;
    final ArrayList<Observer> observers = new ArrayList<>();

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    void moveTo(LifecycleState state) {
        LifecycleState from = currentState;
        currentState = state;
        // The loop runs over a copy, so an observer may add or remove observers inside its
        // callback; currentState is already updated when observers hear the change.
        for (Observer observer : new ArrayList<>(observers)) observer.onStateChanged(from, state);
    }
}
