package app.location.api;

/**
 * Marker interface for the location adapter.
 */
public interface LocationSource {
}
