/*
 * Returns Alignments.DEFAULT for any list state, inside one balanced start/end composer group.
 */
package app.core;

public interface DefaultResolver {
    default Resolution resolve(ListState listState, Composer composer) {
        composer.startGroup(1257603829);
        Alignment alignment = Alignments.DEFAULT;
        composer.endGroup(false);
        return alignment;
    }
}
