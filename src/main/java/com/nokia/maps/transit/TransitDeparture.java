/*
 * Builds a departure event from a parsed DepartureData record. It converts the record's optional
 * transport and frequency into public API objects and turns the frequency's alternative departures
 * into a list of public AlternativeDeparture objects. The constructor runs the shared TransitEvent
 * setup first and then fills the three extra fields. equals and hashCode combine the superclass
 * result with those fields. toDeparture wraps an instance through the static factory, which
 * setFactory must have installed beforehand.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.AlternativeDeparture;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureFrequency;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.ClassInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import transitresponse.model.AlternativeDepartureData;
import transitresponse.model.DepartureData;

public class TransitDeparture extends TransitEvent {
    /**
     * Never null after construction: it is empty when there is no frequency or the frequency lists
     * no alternatives.
     */
    private List<AlternativeDeparture> alternatives;
    /**
     * Null when the data carries no transport; frequency is likewise null when no frequency is
     * present.
     */
    private Transport transport;
    private DepartureFrequency frequency;

    /**
     * Read by toDeparture to wrap an instance in the public Departure type; assigned only through
     * setFactory.
     */
    private static com.nokia.maps.PublicObjectFactory<Departure, TransitDeparture> factory;

    static {
        ClassInitializer.ensureInitialized(Departure.class);
    }

    public TransitDeparture(DepartureData data) {
        super(data);

        if(data.transport.isPresent()) {
            this.transport =
                    TransportInfo.toTransport(new TransportInfo(data.transport.get()));
        }

        if(data.frequency.isPresent()) {
            this.frequency =
                    FrequencyWrapper.toFrequency(new FrequencyWrapper(data.frequency.get()));

            // Alternatives come from the frequency record, so they are read only inside this
            // branch.
            List<AlternativeDepartureData> alternativeList =
                    Collections.unmodifiableList(data.frequency.get().alternatives);
            // An empty source reuses the shared immutable empty list instead of allocating a new
            // one.
            if (alternativeList.isEmpty()) {
                this.alternatives = Collections.emptyList();
            } else {
                // Each alternative is wrapped and converted in source order, so the result keeps
                // the input order.
                this.alternatives = new ArrayList<AlternativeDeparture>(alternativeList.size());
                for (AlternativeDepartureData alternative : alternativeList) {
                    this.alternatives.add(
                            AlternativeDepartureWrapper.toAlternativeDeparture(
                                    new AlternativeDepartureWrapper(alternative)));
                }
            }
        } else {
            this.alternatives = Collections.emptyList();
        }
    }

    public static Departure toDeparture(TransitDeparture impl) {
        // Null input gives null; any other input needs the factory to be set first.
        return impl != null ? TransitDeparture.factory.create(impl) : null;
    }

    public static void setFactory(com.nokia.maps.PublicObjectFactory<Departure, TransitDeparture> update) {
        TransitDeparture.factory = update;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Requires an exact class match, so an instance of a subclass never equals a
        // TransitDeparture. The superclass comparison runs before the local fields are checked.
        if (other != null && TransitDeparture.class == other.getClass()) {
            if (!super.equals(other)) {
                return false;
            }

            TransitDeparture rhs = (TransitDeparture) other;

            // Transport and frequency may be null and match only when both sides are null.
            // alternatives is never null, so it is compared directly.
            return (transport != null ? transport.equals(rhs.transport) : rhs.transport == null) &&
                (frequency != null ? frequency.equals(rhs.frequency) : rhs.frequency == null) &&
                alternatives.equals(rhs.alternatives);
        }
        return false;
    }

    public List<AlternativeDeparture> getAlternatives() {
        // Returns a read-only view, so callers cannot change the stored list.
        return Collections.unmodifiableList(this.alternatives);
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares into the superclass hash, multiplying by 31
        // at each step; a null transport or frequency adds 0.
        int result = super.hashCode();
        result = 31 * result + (transport != null ? transport.hashCode() : 0);
        result = 31 * result + (frequency != null ? frequency.hashCode() : 0);
        result = 31 * result + alternatives.hashCode();
        return result;
    }

    public DepartureFrequency getFrequency() {
        return frequency;
    }

    public Transport getTransport() {
        return transport;
    }
}
