/*
 * Station extended with a mutable Details field; it copies the station's fields and compares both
 * parts in equals and hashCode.
 */
package app.transit.model;

/**
 * A station together with its details.
 */
public class StationDetails extends Station {
    public Details details;

    public StationDetails(Station station, Details details) {
        // The copy constructor rejects a null station with IllegalArgumentException.
        super(station);
        this.details = details;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means a plain Station never equals a StationDetails.
        if (o == null || StationDetails.class != o.getClass()) {
            return false;
        }

        StationDetails that = (StationDetails) o;

        if (!super.equals(that)) {
            return false;
        }
        if (!details.equals(that.details)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + details.hashCode();
        return result;
    }
}
