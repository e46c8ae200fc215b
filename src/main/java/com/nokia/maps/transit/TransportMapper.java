/*
 * Translates transport categories between three types. These are the journey enum
 * AppTransportType, the public TransportType, and TransitType. toTransportType and toTransitType
 * mirror each other case by case, except that WALK has a case only in the first direction.
 * toTransportTypeFromTransit merges several TransitType values onto fewer TransportType values and
 * uses UNKNOWN for anything it does not list. toTransitTypes applies toTransitType to each member
 * of a set. No state is kept, so call order does not matter.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.TransportType;
import transit.journey.json.AppTransportType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;

public class TransportMapper {

    public static TransportType toTransportType(AppTransportType type) {
        // A switch on a null enum reference throws NullPointerException, so the argument must not
        // be null.
        switch (type) {
            case TRAIN_HIGH_SPEED:
                return TransportType.TRAIN_HIGH_SPEED;
            case TRAIN_INTERCITY:
                return TransportType.TRAIN_INTERCITY;
            case TRAIN_INTERREGIONAL_AND_FAST:
                return TransportType.TRAIN_INTERREGIONAL_AND_FAST;
            case TRAIN_REGIONAL_AND_OTHER:
                return TransportType.TRAIN_REGIONAL_AND_OTHER;
            case TRAIN_CITY:
                return TransportType.TRAIN_CITY;
            case BUS:
                return TransportType.BUS;
            case WATER_BOAT_OR_FERRYS:
                return TransportType.WATER_BOAT_OR_FERRYS;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                return TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
            case RAIL_TRAM:
                return TransportType.RAIL_TRAM;
            case ORDERED_SERVICES_OR_TAXI:
                return TransportType.ORDERED_SERVICES_OR_TAXI;
            case RAIL_INCLINED:
                return TransportType.RAIL_INCLINED;
            case AERIAL:
                return TransportType.AERIAL;
            case BUS_RAPID:
                return TransportType.BUS_RAPID;
            case RAIL_MONORAIL:
                return TransportType.RAIL_MONORAIL;
            case FLIGHT:
                return TransportType.FLIGHT;
            case WALK:
                return TransportType.WALK;
            // UNKNOWN and any value without its own case fall here, so non-null input never yields
            // null.
            case UNKNOWN:
            default:
                return TransportType.UNKNOWN;
        }
    }

    public static AppTransportType toTransitType(TransportType type) {
        // There is no WALK case here, so TransportType.WALK, like any other value not listed,
        // reaches the null return below.
        switch (type) {
            case TRAIN_HIGH_SPEED:
                return AppTransportType.TRAIN_HIGH_SPEED;
            case TRAIN_INTERCITY:
                return AppTransportType.TRAIN_INTERCITY;
            case TRAIN_INTERREGIONAL_AND_FAST:
                return AppTransportType.TRAIN_INTERREGIONAL_AND_FAST;
            case TRAIN_REGIONAL_AND_OTHER:
                return AppTransportType.TRAIN_REGIONAL_AND_OTHER;
            case TRAIN_CITY:
                return AppTransportType.TRAIN_CITY;
            case BUS:
                return AppTransportType.BUS;
            case WATER_BOAT_OR_FERRYS:
                return AppTransportType.WATER_BOAT_OR_FERRYS;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                return AppTransportType.RAIL_UNDEGROUND_OR_SUBWAY;
            case RAIL_TRAM:
                return AppTransportType.RAIL_TRAM;
            case ORDERED_SERVICES_OR_TAXI:
                return AppTransportType.ORDERED_SERVICES_OR_TAXI;
            case RAIL_INCLINED:
                return AppTransportType.RAIL_INCLINED;
            case AERIAL:
                return AppTransportType.AERIAL;
            case BUS_RAPID:
                return AppTransportType.BUS_RAPID;
            case RAIL_MONORAIL:
                return AppTransportType.RAIL_MONORAIL;
            case FLIGHT:
                return AppTransportType.FLIGHT;
            case UNKNOWN:
                return AppTransportType.UNKNOWN;
        }
        // Reached for any TransportType without a case above; callers get null, not UNKNOWN.
        return null;
    }

    public static TransportType toTransportTypeFromTransit(TransitType type) {
        // Comparing with == lets a null argument fail every test and end at UNKNOWN instead of
        // throwing.
        if (TransitType.AERIAL == type) {
            return TransportType.AERIAL;
        } else if (TransitType.BUS_PUBLIC == type) {
            return TransportType.BUS;
        } else if (TransitType.BUS_EXPRESS == type || TransitType.BUS_INTERCITY == type) {
            return TransportType.BUS_RAPID;
        } else if (TransitType.RAIL_LIGHT == type) {
            return TransportType.RAIL_TRAM;
        } else if (TransitType.RAIL_METRO == type) {
            return TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
        } else if (TransitType.RAIL_REGIONAL == type) {
            // RAIL_REGIONAL maps to TRAIN_CITY, while TRAIN_REGIONAL below maps to
            // TRAIN_REGIONAL_AND_OTHER.
            return TransportType.TRAIN_CITY;
        } else if (TransitType.TRAIN_REGIONAL == type) {
            return TransportType.TRAIN_REGIONAL_AND_OTHER;
        } else if (TransitType.TRAIN_INTERCITY == type) {
            return TransportType.TRAIN_INTERCITY;
        } else if (TransitType.TRAIN_HIGH_SPEED == type) {
            return TransportType.TRAIN_HIGH_SPEED;
        } else if (TransitType.MONORAIL == type) {
            return TransportType.RAIL_MONORAIL;
        } else if (TransitType.INCLINED == type) {
            return TransportType.RAIL_INCLINED;
        } else if (TransitType.WATER == type) {
            return TransportType.WATER_BOAT_OR_FERRYS;
        } else if (TransitType.AIRLINE == type) {
            return TransportType.FLIGHT;
        } else if (TransitType.TRAIN_INTERREGIONAL_AND_FAST == type) {
            return TransportType.TRAIN_INTERREGIONAL_AND_FAST;
        } else if (TransitType.ORDERED_SERVICES_OR_TAXI == type) {
            return TransportType.ORDERED_SERVICES_OR_TAXI;
        }

        // Reached for null and for every TransitType not matched above.
        return TransportType.UNKNOWN;
    }

    public static Collection<AppTransportType> toTransitTypes(EnumSet<TransportType> types) {
        // A null set gives a null result, not an empty collection.
        Collection<AppTransportType> appTransports = null;

        if (null != types) {
            appTransports = new ArrayList<AppTransportType>();

            // EnumSet iterates in the enum's declaration order, and the list keeps that order. A
            // set holding WALK puts a null element into the list, since toTransitType returns null
            // for it.
            for (TransportType transportType : types) {
                appTransports.add(toTransitType(transportType));
            }
        }

        return appTransports;
    }
}
