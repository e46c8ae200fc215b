package com.nokia.maps.transit;

import android.graphics.Color;

import com.here.android.mpa.urbanmobility.FeatureAvailability;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.android.mpa.urbanmobility.Transport;
import com.here.android.mpa.urbanmobility.TransportType;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import app.transit.model.TransportData;

/**
 * This class represents public transport information.
 */
public class TransportInfo {
    private static Creator<Transport, TransportInfo> transportCache;

    private String name;
    private Operator operator;
    private String shortName;
    private FeatureAvailability departureAvailability;
    private FeatureAvailability arrivalAvailability;
    private int color;
    private int backgroundColor;
    private int priority;
    private String headsign;
    private TransportType transportType;

    static {
        // Loads Transport before this class is used. toTransport depends on transportCache having
        // been assigned through setCache.
        ClassInitializer.ensureInitialized(Transport.class);
    }

    /**
     * Null text fields become empty strings, and absent optional values get defaults: black for
     * both colors, priority 0 and UNKNOWN type. This lets equals and hashCode dereference them
     * directly. The operator is the one field that stays null when absent.
     */
    public TransportInfo(TransportData transport) {
        this.name = transport.name.value != null ? transport.name.value : "";
        this.shortName = transport.shortName.value != null ? transport.shortName.value : "";
        if (transport.operator.isPresent()) {
            this.operator = OperatorWrapper.toOperator(new OperatorWrapper(transport.operator.get()));
        }
        // equals and hashCode call methods on both availability values, so these conversions must
        // not yield null.
        this.departureAvailability = AvailabilityWrapper.toFeatureAvailability(transport.departureAvailability);
        this.arrivalAvailability = AvailabilityWrapper.toFeatureAvailability(transport.arrivalAvailability);
        this.color = transport.color.orElse(Color.BLACK);
        this.backgroundColor = transport.backgroundColor.orElse(Color.BLACK);
        this.priority = transport.priority.orElse(0);
        this.headsign = transport.headsign.value != null ? transport.headsign.value : "";
        this.transportType =
                transport.transportType.isPresent()
                        ? TransportMapper.toTransportType(transport.transportType
                        .get())
                        : TransportType.UNKNOWN;
    }

    /**
     * Gets the availability of the departure for the service.
     *
     * @return The availability of the departure for the service.
     */
    public FeatureAvailability getDepartureAvailability() {
        return departureAvailability;
    }

    /**
     * Gets the availability of the arrival for the service.
     *
     * @return The availability of the arrival for the service.
     */
    public FeatureAvailability getArrivalAvailability() {
        return arrivalAvailability;
    }

    /**
     * Gets the transport foreground color.
     *
     * @return The transport foreground color.
     */
    public int getColor() {
        return color;
    }

    /**
     * Gets the transport short name.
     *
     * @return The transport short name.
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * Gets the transport full name.
     *
     * @return The transport full name.
     */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Only objects whose runtime class is exactly TransportInfo can match, which keeps equals
        // symmetric with any subclass.
        if (obj == null || obj.getClass() != TransportInfo.class)
            return false;

        TransportInfo transportInfo = (TransportInfo) obj;
        // Must stay in step with hashCode. Any field added here needs a matching term there, or
        // equal objects could hash differently.
        return name.equals(transportInfo.name)
                && shortName.equals(transportInfo.shortName)
                && departureAvailability.equals(transportInfo.departureAvailability)
                && arrivalAvailability.equals(transportInfo.arrivalAvailability)
                && (operator != null ? operator.equals(transportInfo.operator)
                : transportInfo.operator == null)
                && color == transportInfo.color
                && backgroundColor == transportInfo.backgroundColor
                && priority == transportInfo.priority
                && headsign.equals(transportInfo.headsign)
                && transportType == transportInfo.transportType;
    }

    /**
     * Gets the transport operator.
     *
     * @return The transport operator.
     */
    public Operator getOperator() {
        return operator;
    }

    /**
     * Gets the transport priority.
     *
     * @return The transport priority.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Gets the transport background color.
     *
     * @return The transport background color.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int hashCode() {
        int hash = name.hashCode();
        hash = 31 * hash + shortName.hashCode();
        // A missing operator contributes 0, matching the null-tolerant operator check in equals.
        hash = 31 * hash + (operator != null ? operator.hashCode() : 0);
        hash = 31 * hash + departureAvailability.hashCode();
        hash = 31 * hash + arrivalAvailability.hashCode();
        // Colors are packed ARGB ints, so black (0xFF000000) is negative. The running sum may
        // overflow, and int arithmetic simply wraps it.
        hash = 31 * hash + color;
        hash = 31 * hash + backgroundColor;
        hash = 31 * hash + priority;
        hash = 31 * hash + headsign.hashCode();
        hash = 31 * hash + transportType.hashCode();
        return hash;
    }

    /**
     * Gets the string representation of the transport headsign.
     *
     * @return String representation of the transport headsign.
     */
    public String getHeadsign() {
        return headsign;
    }

    /**
     * Gets the transport type.
     *
     * @return The transport type.
     */
    public TransportType getTransportType() {
        return transportType;
    }

    public static void setCache(Creator<Transport, TransportInfo> cache) {
        TransportInfo.transportCache = cache;
    }

    /**
     * Null maps to null. Any other value needs transportCache to be set beforehand through
     * setCache.
     */
    public static Transport toTransport(TransportInfo transportInfo) {
        return transportInfo != null
                ? transportCache.create(transportInfo)
                : null;
    }
}
