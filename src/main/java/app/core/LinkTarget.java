package app.core;

/** Where a link leads: a page of the same document (InternalLink) or an outside address (ExternalUri). */
public abstract class LinkTarget {
}
