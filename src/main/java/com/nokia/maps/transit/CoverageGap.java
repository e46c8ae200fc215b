/*
 * Converts a missing-coverage record into a coverage type plus lists of public Operator and
 * Transport objects. Each operator or transport record is wrapped and then passed through that
 * wrapper's static converter. An absent coverage type becomes CoverageType.UNKNOWN, and an empty
 * input collection becomes the shared empty list. Getters return read-only views. equals and
 * hashCode cover all three fields, and toMissingCoverage uses the creator installed with setCache.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.CoverageType;
import com.here.android.mpa.urbanmobility.MissingCoverage;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import urban.mobility.client.api.request.model.MissingCoverageData;
import urban.mobility.client.api.request.model.OperatorData;
import app.transit.model.TransportData;

/**
 * This class represents Urban Mobility coverage gap.
 */
public class CoverageGap {
    private static Creator<MissingCoverage, CoverageGap> coverageCache;

    private CoverageType coverageType;
    private List<Operator> operators;
    private Collection<Transport> transports;

    static {
        ClassInitializer.ensureInitialized(MissingCoverage.class);
    }

    public CoverageGap(MissingCoverageData coverageGap) {
        // The mapper runs only when a type is present, so the field is never left unassigned.
        this.coverageType =
                coverageGap.coverageType.isPresent()
                        ? CoverageTypeMapper.toCoverageType(coverageGap.coverageType.get())
                        : CoverageType.UNKNOWN;
        // The read-only view is only iterated. The source collection must be non-null, because
        // Collections.unmodifiableCollection throws NullPointerException on null.
        Collection<OperatorData> operators = Collections.unmodifiableCollection(coverageGap.operators);
        if (!operators.isEmpty()) {
            // Presized to the input count, since exactly one Operator is added per record.
            this.operators = new ArrayList<>(operators.size());

            for (OperatorData operator : operators) {
                // Each record is wrapped in an OperatorWrapper and then converted by
                // OperatorWrapper.toOperator, so the list holds converter output in source order.
                this.operators.add(OperatorWrapper.toOperator(new OperatorWrapper(operator)));
            }
        } else {
            // Empty input gets the immutable shared empty list instead of a new ArrayList.
            this.operators = Collections.emptyList();
        }

        Collection<TransportData> transports =
                Collections.unmodifiableCollection(coverageGap.transports);
        // The field is declared as a Collection but is always a List, so equals compares it with
        // List semantics.
        if (transports.isEmpty()) {
            this.transports = Collections.emptyList();
        } else {
            this.transports = new ArrayList<>(transports.size());
            for (TransportData transport : transports) {

                // TransportInfo.toTransport delegates to TransportInfo's creator, so that cache
                // must be set before a non-empty transport collection is converted.
                this.transports
                        .add(TransportInfo.toTransport(new TransportInfo(transport)));
            }
        }
    }

    /**
     * Gets the collection of operators on the section of the route.
     *
     * @return The collection of operators on the section of the route.
     */
    public Collection<Operator> getOperators() {
        // The view blocks callers from changing the stored list.
        return Collections.unmodifiableCollection(operators);
    }

    /**
     * Gets the collection of transports on the section of the route.
     *
     * @return The collection of transports on the section of the route.
     */
    public Collection<Transport> getTransports() {
        return Collections.unmodifiableCollection(transports);
    }

    /**
     * Gets the coverage type.
     *
     * @return The coverage type.
     */
    public CoverageType getCoverageType() {
        return coverageType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || obj.getClass() != CoverageGap.class)
            return false;

        CoverageGap coverageGap = (CoverageGap) obj;
        // coverageType is compared by reference. Both lists are compared element by element in
        // order, and an empty ArrayList equals Collections.emptyList().
        return coverageType == coverageGap.coverageType
                && operators.equals(coverageGap.operators)
                && transports.equals(coverageGap.transports);
    }

    @Override
    public int hashCode() {
        int hash = coverageType.hashCode();
        hash = 31 * hash + operators.hashCode();
        hash = 31 * hash + transports.hashCode();
        return hash;
    }

    public static void setCache(Creator<MissingCoverage, CoverageGap> cache) {
        CoverageGap.coverageCache = cache;
    }

    public static MissingCoverage toMissingCoverage(CoverageGap coverageGap) {
        // Returns null for null input; otherwise it delegates to the creator from setCache.
        return coverageGap != null
                ? coverageCache.create(coverageGap)
                : null;
    }
}
