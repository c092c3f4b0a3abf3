/*
 * Chains a SuspendPointerInputElement that carries the key and block onto the given modifier.
 */
package app.core;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

/** Modifier.pointerInput(key, block). */
public final class PointerInputHelper {
    public static Modifier pointerInput(Modifier modifier, Object key, Function2 block) {
        return modifier.then(new SuspendPointerInputElement(key, null, null, block, 6));
    }
}
