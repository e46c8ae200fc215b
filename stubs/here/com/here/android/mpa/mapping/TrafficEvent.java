/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import java.util.Date;

/** A traffic incident. The stand-in has no traffic feed, so none is ever shown. */
public class TrafficEvent {
    private final String eventText, firstAffectedStreet, shortText;
    private final Date updateDate;

    TrafficEvent(String eventText, Date updateDate, String firstAffectedStreet, String shortText) {
        this.eventText = eventText;
        this.updateDate = updateDate;
        this.firstAffectedStreet = firstAffectedStreet;
        this.shortText = shortText;
    }

    public String getEventText() { return eventText; }

    public Date getUpdateDate() { return updateDate; }

    public String getFirstAffectedStreet() { return firstAffectedStreet; }

    public String getShortText() { return shortText; }
}
