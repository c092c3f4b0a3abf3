package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The commands of the measurement script engine by id. Their list is not in the app, so none are
 * known and every id is reported as unsupported.
 */
public enum Command {
    ;

    public static final Map<Integer, Command> BY_ID = new HashMap<>();
}
