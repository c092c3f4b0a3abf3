package app.core;

/** Maps a packed screen position to the packed local position of a pointer-input root. */
public interface PositionMapper {
    long screenToLocal(long screenPosition);
}
