package app.core;

/** The receiver of a pager's page content. */
public interface PagerScope {
}
