package app.transit.model;

import app.transit.JsonKeyValidator;

/**
 * A station with a name, a location, a board flag and an optional id.
 */
public class Station {
    /** Station name, never null. */
    public final String name;

    /** The geographical location of this station */
    public final Location location;

    /** Read from the "has_board" key. */
    public final boolean hasBoard;

    /**
     * Empty when the id passed to the constructor is null; equals and hashCode compare this
     * wrapper, not the raw string.
     */
    public final OptionalValue<String> id;

    /**
     * Required parameters.
     *
     * @param name     name of Station, must not be null
     * @param location location of the station
     * @param hasBoard board flag of the station
     * @param id       id of the station, may be null
     */
    public Station(final String name, final Location location, final boolean hasBoard, final String id) {
        // Only name is checked because equals and hashCode call name directly; location is stored
        // as given.
        if (name == null) {
            throw new NullPointerException("Station name and address can't be null.");
        }
        this.name = name;
        this.location = location;
        this.hasBoard = hasBoard;
        this.id = OptionalValue.ofNullable(id);
    }

    /**
     * Builds a station from one JSON object; a null object throws IllegalArgumentException rather
     * than NullPointerException.
     */
    public static Station fromJson(final JsonElementNode jsonObject) {
        if (jsonObject == null) {
            throw new IllegalArgumentException("jsonObject mustn't be null");
        }

        JsonKeyValidator.checkKey("name");
        String name = jsonObject.optString("name", null);
        name = name == null ? jsonObject.getString("name") : name;

        // Location is read from this same object, not from a nested key.
        Location location = Location.fromJson(jsonObject);

        JsonKeyValidator.checkKey("has_board");
        boolean hasBoard = false;
        boolean hasBoardKey = jsonObject.has("has_board") && jsonObject.has("has_board");
        if (hasBoardKey) {
            JsonKeyValidator.checkKey("has_board");
            int boardValue = jsonObject.has("has_board")
                    ? jsonObject.getInteger("has_board")
                    : jsonObject.getInteger("has_board");

            hasBoard = boardValue == 1;
        } else {
            hasBoard = false;
        }

        JsonKeyValidator.checkKey("id");
        String id = jsonObject.optString("id", null);

        return new Station(name, location, hasBoard, id == null ? jsonObject.optString("id", null) : id);
    }

    /**
     * Requires the exact same class, so a StationDetails never equals a plain Station with
     * identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Station station = (Station) o;

        if (!name.equals(station.name)) {
            return false;
        }
        if (!location.equals(station.location)) {
            return false;
        }
        if (hasBoard != station.hasBoard) {
            return false;
        }
        if (!id.equals(station.id)) {
            return false;
        }

        return true;
    }

    /**
     * Uses the same four fields as equals, so equal stations hash alike.
     */
    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + location.hashCode();
        result = 31 * result + (hasBoard ? 1 : 0);
        result = 31 * result + id.hashCode();
        return result;
    }

    /**
     * Copy Constructor.
     * @param station station to be copied, must not be null
     */
    public Station(final Station station) {
        // Fields are shared, not copied: location and id refer to the same objects as the source
        // station.
        if (station == null) {
            throw new IllegalArgumentException("Station can't be null.");
        }

        this.name = station.name;
        this.location = station.location;
        this.hasBoard = station.hasBoard;
        this.id = station.id;
    }
}
