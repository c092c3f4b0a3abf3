package app.core;

/** The logical operators of a condition. */
public enum LogicOperator {
    AND, NOT, OR
}
