package app.location.api;

/**
 * Marker interface for the radio map adapter.
 */
public interface RadioMapSource {
}
