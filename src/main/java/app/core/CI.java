package app.core;

/** An entry of a linked map (FI): the next entry n and the previous entry o. */
public class CI {
    public CI n;
    public CI o;
}
