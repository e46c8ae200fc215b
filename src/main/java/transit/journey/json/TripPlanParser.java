/*
 * Turns a routing response node into a TripPlan in one pass over four blocks: guidance maneuver
 * groups, links and alerts, then each connection with its fares and sections, and finally
 * plan-wide flags from the Connections object. The maneuver groups, global links and global alerts
 * are built first because every section later looks them up by its id, or a walk section by its
 * maneuvers_id. Optional blocks that are absent or empty become null rather than empty lists, and
 * field access goes through TypedJsonObject, whose getters return null for missing optional
 * values.
 */
package transit.journey.json;

import transit.client.AppTransportType;
import transit.client.TripRequest;
import transit.client.data.FareType;
import transit.client.data.Link;
import transit.client.data.Maneuver;
import transit.client.data.StopInfo;
import transit.journey.json.model.Alert;
import transit.journey.json.model.Arrival;
import transit.journey.json.model.Branding;
import transit.journey.json.model.Connection;
import app.transit.model.CoordinateData;
import transit.journey.json.model.Departure;
import transit.journey.json.model.Fare;
import transit.journey.json.model.FareGroup;
import app.transit.model.JsonElementNode;
import app.transit.model.JsonNodeList;
import transit.journey.json.model.Line;
import transit.journey.json.model.ManeuverGroup;
import transit.journey.json.model.Operator;
import app.transit.model.PathData;
import transit.journey.json.model.Section;
import app.transit.model.Station;
import transit.journey.json.model.StopTime;
import app.transit.model.TransportData;
import transit.journey.json.model.TransportParser;
import transit.journey.json.model.TripPlan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>A ResponseParser object that is able to parse a <code>JsonElementNode</code> object into a
 * {@link TripPlan} object.</p>
 * 
 */
public final class TripPlanParser extends ResponseParser<TripPlan, TripRequest> {
    /**
     * Reads Guidance, Alerts, Connections and serviceUrl from the top level of node.
     */
    @Override
    public TripPlan parse(final JsonElementNode node, final TripRequest request) {

        // Connections is read with getObject, unlike the opt lookups for Guidance and Alerts; it
        // also feeds the global links, lines and plan flags read at the end.
        final JsonElementNode connectionsNode = node.getObject("Connections");

        // Declared final and assigned on every branch; null means no guidance, and every later use
        // checks for null first.
        final List<ManeuverGroup> maneuvers;
        final JsonElementNode maneuversNode = node.optObject("Guidance");
        if (maneuversNode != null) {
            JsonNodeList maneuverGroupNodes = maneuversNode.optArray("Maneuvers");
            if (maneuverGroupNodes != null && maneuverGroupNodes.length() > 0) {
                int size = maneuverGroupNodes.length();
                maneuvers = new ArrayList<ManeuverGroup>(size);
                // Within a group the Maneuver array is fetched with getArray, while next_number,
                // next_road and distance below may be missing and then come back as null.
                for (JsonElementNode maneuverGroupNode : maneuverGroupNodes) {
                    JsonNodeList maneuverNodes = maneuverGroupNode.getArray("Maneuver");
                    int groupSize = maneuverNodes.length();
                    final ArrayList<Maneuver> groupManeuvers =
                            new ArrayList<Maneuver>(groupSize);
                    for (JsonElementNode maneuverNode : maneuverNodes) {
                        TypedJsonObject json = new TypedJsonObject(maneuverNode);
                        Maneuver.Action action = Maneuver.Action.parse(json.getString("action"));
                        Maneuver.Direction direction =
                                Maneuver.Direction.parse(json.getString("direction"));
                        // Durations pass through TransitDateUtils.parseDuration, the same parser
                        // used for walk, journey and connection durations below.
                        long duration = TransitDateUtils.parseDuration(json.getString("duration"));
                        String instruction = json.getString("instruction");
                        PathData geometry = PathData.parse(json.getString("graph"));
                        String nextNumber = json.getStringOrNull("next_number");
                        String nextRoad = json.getStringOrNull("next_road");
                        Integer distance = json.getInteger("distance");
                        Maneuver m = new Maneuver(action, direction, duration, instruction,
                                geometry, nextNumber, nextRoad, distance);
                        groupManeuvers.add(m);
                    }
                    TypedJsonObject.checkKey("id");
                    // The id may stay null; such a group can still reach sections through its
                    // connection ids, but never through a walk section's maneuvers_id.
                    String id = maneuverGroupNode.optString("id", null);
                    if (id == null) {
                        id = maneuverGroupNode.optString("id", null);
                    }
                    // These ids tie the group to sections: a section whose id is listed here
                    // receives this group's maneuvers when it has none from a walk lookup.
                    Collection<String> connectionIds = TransitDateUtils.parseIds(maneuverGroupNode);
                    ManeuverGroup g = new ManeuverGroup(groupManeuvers, id, connectionIds);
                    maneuvers.add(g);
                }
            }
            else {
                maneuvers = null;
            }
        }
        else {
            maneuvers = null;
        }
        // Global links are parsed once and later shared out to each section whose id appears in a
        // link's ids.
        final Collection<Link> globalLinks = TripPlan.parseLinks(connectionsNode);
        final Collection<Alert> globalAlerts;
        JsonNodeList alertGroupNodes = node.optArray("Alerts");
        // Each Alerts entry is a group holding an Alert array; groups without alerts are skipped,
        // so globalAlerts can be an empty list when every group is empty, and is null only when
        // Alerts is missing or empty.
        if (alertGroupNodes != null && alertGroupNodes.length() > 0) {
            globalAlerts = new ArrayList<Alert>();
            for (int i = 0; i < alertGroupNodes.length(); i++) {
                JsonElementNode groupNode = alertGroupNodes.get(i);
                JsonNodeList list = groupNode.optArray("Alert");
                if (list == null || list.length() <= 0) {
                    continue;
                }
                for (int j = 0; j < list.length(); j++) {
                    JsonElementNode alertNode = list.get(j);
                    TypedJsonObject json = new TypedJsonObject(alertNode);
                    String id = json.getString("id");
                    String operatorName = json.getString("operator");
                    Operator operator = new Operator(operatorName);
                    String origin = json.getString("origin");
                    String text = json.getString("info");
                    List<TransportData> transportData = TransportParser.parseTransports(alertNode);
                    String type = json.getStringOrNull("severity");
                    JsonNodeList linksTmp = alertNode.optArray("Link");
                    Link link = null;
                    // Only the first Link of an alert is kept; further entries are ignored.
                    if (linksTmp != null && linksTmp.length() > 0) {
                        link = Link.parse(linksTmp.get(0));
                    }
                    Date validFrom = json.getDate("valid_from");
                    Date validTo = json.getDate("valid_till");
                    Branding branding = null;
                    // A Branding object is created whenever Branding is present and non-null, even
                    // without an At block, in which case all its fields are null.
                    if (!alertNode.isNull("Branding")) {
                        JsonElementNode brandingNode = alertNode.getObject("Branding");
                        JsonElementNode brandingAtNode = brandingNode.optObject("At");
                        String tweetId = null;
                        Date tweetTime = null;
                        String fullname = null;
                        String twitterScreenName = null;
                        String photoUrl = null;
                        if (brandingAtNode != null) {
                            TypedJsonObject brandingAtJson = new TypedJsonObject(brandingAtNode);
                            tweetId = brandingAtJson.getStringOrNull("tweetId");
                            // tweetTime is null when missing, since getDate checks isNull before
                            // parsing.
                            tweetTime = brandingAtJson.getDate("tweetTime");
                            fullname = brandingAtJson.getStringOrNull("tweetFullName");
                            twitterScreenName = brandingAtJson.getStringOrNull("tweetUser");
                            photoUrl = brandingAtJson.getStringOrNull("tweetAvatar");
                        }
                        branding = new Branding(tweetId, tweetTime, fullname, twitterScreenName,
                                photoUrl);
                    }
                    // Alerts reach sections through these connection ids, compared with each
                    // section's id further down.
                    Collection<String> connectionIds = TransitDateUtils.parseIds(alertNode);
                    Alert alert = new Alert(id, operator, origin, text, transportData, type,
                            link, validFrom, validTo, branding, connectionIds);
                    globalAlerts.add(alert);
                }
            }
        }
        else {
            globalAlerts = null;
        }
        final List<Connection> connections;
        JsonNodeList connectionsList;

        // connectionsList is assigned inside the condition, so it is set only when Connection is
        // non-null; a missing or empty array leaves connections null.
        if (!connectionsNode.isNull("Connection")
                && (connectionsList = connectionsNode.getArray("Connection")).length() > 0) {
            int size = connectionsList.length();
            connections = new ArrayList<Connection>(size);
            for (JsonElementNode connectionNode : connectionsList) {
                final List<FareGroup> fareGroups;
                // Tariff prefers a Tickets array and falls back to Fares; within each entry Ticket
                // is tried first and Fare is then read with getArray, so a tariff shaped as Fares
                // with Fare inside takes both fallbacks.
                if (!connectionNode.isNull("Tariff")) {
                    JsonElementNode tariffNode = connectionNode.getObject("Tariff");
                    JsonNodeList tariffList = tariffNode.optArray("Tickets");
                    if (tariffList == null) {
                        tariffList = tariffNode.optArray("Fares");
                    }
                    if (tariffList != null && tariffList.length() > 0) {
                        int tariffSize = tariffList.length();
                        fareGroups = new ArrayList<FareGroup>(tariffSize);
                        for (JsonElementNode fareGroupNode : tariffList) {
                            JsonNodeList fareList = fareGroupNode.optArray("Ticket");
                            if (fareList == null) {
                                fareList = fareGroupNode.getArray("Fare");
                            }
                            // Fares keep their source order within each group.
                            List<Fare> fares = new ArrayList<Fare>(fareList.length());
                            for (JsonElementNode fareNode : fareList) {
                                String currency;
                                String name;
                                Collection<String> fareLocalIds;
                                double priceLevelOne;
                                double priceLevelTwo;
                                String reason;
                                Boolean estimated;

                                Pattern priceRangePattern = Fare.PRICE_RANGE_PATTERN;
                                // fareLinks stays null rather than empty when the fare has no Link
                                // entries.
                                JsonNodeList listLink = fareNode.optArray("Link");
                                List<Link> fareLinks = null;
                                if (listLink != null && listLink.length() > 0) {
                                    int linkSize = listLink.length();
                                    fareLinks = new ArrayList<Link>(linkSize);
                                    for (JsonElementNode linkNode : listLink) {
                                        fareLinks.add(Link.parse(linkNode));
                                    }
                                }
                                TypedJsonObject json = new TypedJsonObject(fareNode);
                                String priceString = json.getStringOrNull("price");

                                // A fare without a price string stops the whole parse with an
                                // IllegalArgumentException that includes the fare node's text.
                                if (priceString == null) {
                                    String message = "price is a required attribute that seems to "
                                            + "be missing from the Fare object: " + fareNode;
                                    throw new IllegalArgumentException(message);
                                }

                                // A price range yields two levels; otherwise the whole string is a single price.
                                Matcher m = Fare.PRICE_RANGE_PATTERN.matcher(priceString);
                                Double tmpOne;
                                Double tmpTwo;
                                // The second parse runs only when the first returned non-null. If
                                // the pattern matches but either level fails to parse, the whole
                                // string is parsed as one price instead, and parsing throws only
                                // when that also fails.
                                if (m.matches()
                                        && (tmpOne = Fare.parseDoublePrice(m.group(Fare.LEVEL_ONE))) != null
                                        && (tmpTwo = Fare.parseDoublePrice(m.group(Fare.LEVEL_TWO))) != null) {
                                    priceLevelOne = tmpOne.doubleValue();
                                    priceLevelTwo = tmpTwo.doubleValue();
                                }
                                else {
                                    Double tmp = Fare.parseDoublePrice(priceString);
                                    if (tmp == null) {
                                        String message = String.format("Price is a required "
                                                + "attribute, not present in the string '%s'",
                                                priceString);
                                        throw new IllegalArgumentException(message);
                                    }
                                    else {
                                        // A single price fills both levels, so a string that
                                        // parses to 2.5 gives priceLevelOne = priceLevelTwo = 2.5.
                                        priceLevelOne = tmp.doubleValue();
                                        priceLevelTwo = tmp.doubleValue();
                                    }
                                }
                                name = json.getString("name");
                                // These ids decide which sections the fare is attached to, matched
                                // against section ids below.
                                fareLocalIds = TransitDateUtils.parseIds(fareNode);
                                currency = json.getString("currency");
                                FareType type = FareType.parse(json.getStringOrNull("type"));
                                // estimated is true only for an integer 1, false for other
                                // integers and null when missing, per TypedJsonObject.getBoolean.
                                estimated = json.getBoolean("estimated");
                                reason = json.getStringOrNull("reason");

                                Fare fare = new Fare(name, fareLocalIds, currency, priceLevelOne,
                                        priceLevelTwo, type, estimated, reason, fareLinks);
                                fares.add(fare);
                            }
                            // One FareGroup per tariff entry; the same list is stored on the
                            // connection and searched for each of its sections.
                            FareGroup group = new FareGroup(fares);
                            fareGroups.add(group);
                        }
                    }
                    else {
                        fareGroups = null;
                    }
                }
                else {
                    fareGroups = null;
                }
                // Sections and Sec are both read with required getters; sections keep the order of
                // the Sec array.
                JsonNodeList sectionsList = connectionNode.getObject("Sections").getArray("Sec");
                int sectionsSize = sectionsList.length();
                List<Section> sections = new ArrayList<Section>(sectionsSize);
                for (JsonElementNode sectionNode : sectionsList) {
                    Departure depData = Departure.parse(sectionNode.getObject("Dep"));
                    Arrival arrData = Arrival.parse(sectionNode.getObject("Arr"));
                    PathData geo = null;
                    // A missing graph leaves geo null so it can be rebuilt from maneuver geometry
                    // after matching.
                    if (!sectionNode.isNull("graph")) {
                        geo = PathData.parse(sectionNode.getString("graph"));
                    }
                    long duration;
                    int distance;
                    List<StopTime> stopTimes;
                    List<Maneuver> sectionManeuvers;
                    AppTransportType transportationType;

                    TypedJsonObject json = new TypedJsonObject(sectionNode);
                    JsonElementNode walkNode = sectionNode.optObject("Walk");
                    if (walkNode != null) {
                        // A walk section links to a guidance group by maneuvers_id; the first
                        // group whose present id equals it wins, and its list is wrapped
                        // read-only. With no match sectionManeuvers stays null and may still be
                        // filled by the connection-id lookup below.
                        String maneuverGroupId = walkNode.optString("maneuvers_id", null);
                        sectionManeuvers = null;
                        if (maneuverGroupId != null && maneuvers != null
                                && !maneuvers.isEmpty()) {
                            for (ManeuverGroup g : maneuvers) {
                                if (g.id.isPresent()
                                        && maneuverGroupId.equals(g.id.get())) {
                                    sectionManeuvers =
                                            Collections.unmodifiableList(g.maneuvers);
                                    break;
                                }
                            }
                        }

                        TypedJsonObject.checkKey("distance");
                        // Walk distance is read as an int from the Walk object, not from the
                        // section.
                        distance = walkNode.isNull("distance") ? walkNode.getInt("distance")
                                : walkNode.getInt("distance");
                        TypedJsonObject.checkKey("duration");
                        String rawDuration = walkNode.optString("duration", null);
                        if (rawDuration == null) {
                            rawDuration = walkNode.getString("duration");
                        }
                        duration = TransitDateUtils.parseDuration(rawDuration);
                        // Walk sections always get type WALK and no stop times, whatever mode the
                        // section node carries.
                        transportationType = AppTransportType.WALK;
                        stopTimes = null;
                    }
                    else {
                        // Non-walk sections read a Journey object, which supplies stops, distance
                        // and duration.
                        JsonElementNode journeyNode = sectionNode.getObject("Journey");

                        // Parse stop times.
                        JsonNodeList stops = journeyNode.optArray("Stop");

                        // Stops become StopTime entries in array order; a missing or empty Stop
                        // array gives null rather than an empty list.
                        if (stops != null && stops.length() > 0) {
                            stopTimes = new ArrayList<StopTime>(stops.length());
                            for (JsonElementNode stopNode : stops) {
                                TypedJsonObject stopJson = new TypedJsonObject(stopNode);

                                // Each stop needs a Stn object; its arr and dep times may be null
                                // when absent.
                                JsonElementNode stationNode = stopNode.getObject("Stn");
                                Station stationStop = Station.parse(stationNode);

                                Date arrival = stopJson.getDate("arr");
                                Date departure = stopJson.getDate("dep");
                                StopInfo info = StopInfo.parse(stopNode);

                                StopTime st = new StopTime(stationStop, arrival, departure, info);
                                stopTimes.add(st);
                            }
                        }
                        else {
                            stopTimes = null;
                        }

                        TypedJsonObject.checkKey("distance");
                        // The Journey's own distance is preferred; the estimate below applies only
                        // when it is missing or null.
                        if (journeyNode.isNull("distance")
                                || journeyNode.isNull("distance")) {
                            // Haversine distance between departure and arrival, in meters.
                            CoordinateData start = depData.coordinates();
                            CoordinateData end = arrData.coordinates();
                            double latDelta = Math.toRadians(end.latitude - start.latitude);
                            double lngDelta = Math.toRadians(end.longitude - start.longitude);
                            double halfLat = latDelta / 2.0;
                            double sinHalfLat = Math.sin(halfLat);
                            double latTerm = Math.sin(halfLat) * sinHalfLat;
                            double cosStart = Math.cos(Math.toRadians(start.latitude));
                            double cosProduct = Math.cos(Math.toRadians(end.latitude)) * cosStart;
                            double halfLng = lngDelta / 2.0;
                            double lngTerm = Math.sin(halfLng) * cosProduct;
                            double haversine = Math.sin(halfLng) * lngTerm + latTerm;
                            // The result is truncated to whole meters. Example: two equator points
                            // 0.01 degrees of longitude apart give haversine about 7.615e-9, an
                            // angle of about 1.7453e-4 radians, and 1.7453e-4 * 6.371E06 =
                            // 1111.95, stored as 1111.
                            distance = Double.valueOf(Math.atan2(Math.sqrt(haversine),
                                    Math.sqrt(1.0 - haversine)) * 2.0 * 6.371E06).intValue();
                        }
                        else {
                            TypedJsonObject.checkKey("distance");
                            distance = journeyNode.isNull("distance") ? journeyNode.getInt("distance")
                                    : journeyNode.getInt("distance");
                        }

                        TypedJsonObject.checkKey("duration");
                        if (journeyNode.isNull("duration")
                                || journeyNode.isNull("duration")) {
                            // Without a duration field both endpoint times are required; the
                            // difference in milliseconds is divided by 1000 to give whole seconds,
                            // so a 10:00:00 departure and a 10:25:30 arrival give 1530000 / 1000 =
                            // 1530.
                            if (!(depData.time.isPresent() && arrData.time.isPresent())) {
                                throw new IllegalArgumentException(
                                        "Departure and Arrival should have times set.");
                            }
                            duration = (arrData.time.get().getTime()
                                    - depData.time.get().getTime()) / 1000;
                        }
                        else {
                            TypedJsonObject.checkKey("duration");
                            TypedJsonObject.checkKey("duration");
                            // Duration text is read with optString first and getString as
                            // fallback, then parsed like the walk duration.
                            String rawDuration = journeyNode.optString("duration", null);
                            if (rawDuration == null) {
                                rawDuration = journeyNode.getString("duration");
                            }
                            duration = TransitDateUtils.parseDuration(rawDuration);
                        }

                        // Type comes from the section's numeric mode code, else from the
                        // departure's transport info, whose type may itself be empty and yield
                        // null; with neither, the type is null.
                        if (!json.isNull("mode")) {
                            int mode = json.getInt("mode");
                            transportationType = AppTransportType.fromCode(mode);
                        }
                        else if (depData.transportInfo.isPresent()) {
                            transportationType = depData.transportInfo.get().type.orElse(null);
                        }
                        else {
                            transportationType = null;
                        }

                        // Transit sections get maneuvers only through the connection-id lookup
                        // below.
                        sectionManeuvers = null;
                    }

                    List<Fare> sectionFares = null;
                    List<Link> sectionLinks = null;
                    List<Alert> sectionAlerts = null;
                    // The section id drives all matching below; without it sectionFares,
                    // sectionLinks and sectionAlerts stay null. With an id and a non-empty source
                    // but no match they become empty lists instead, so null and empty mean
                    // different things.
                    String id = json.getStringOrNull("id");
                    if (id != null) {
                        if (fareGroups != null && !fareGroups.isEmpty()) {
                            sectionFares = new ArrayList<Fare>();
                            for (FareGroup fareGroup : fareGroups) {
                                for (Fare fareObj : fareGroup) {
                                    // A fare whose ids list several sections is added to each of
                                    // them.
                                    if (Collections.unmodifiableCollection(fareObj.ids)
                                            .contains(id)) {
                                        sectionFares.add(fareObj);
                                    }
                                }
                            }
                        }

                        if (globalLinks != null && !globalLinks.isEmpty()) {
                            sectionLinks = new ArrayList<Link>();
                            for (Link linkObj : globalLinks) {
                                if (Collections.unmodifiableCollection(linkObj.ids).contains(id)) {
                                    sectionLinks.add(linkObj);
                                }
                            }
                        }

                        if (globalAlerts != null && !globalAlerts.isEmpty()) {
                            sectionAlerts = new ArrayList<Alert>();
                            for (Alert alertObj : globalAlerts) {
                                if (Collections.unmodifiableCollection(
                                    alertObj.connectionIds).contains(id)) {
                                    sectionAlerts.add(alertObj);
                                }
                            }
                        }
                        // Runs only when the walk lookup found nothing; it appends the maneuvers
                        // of every group listing this section id, in guidance order, so two
                        // matching groups give one combined list.
                        if (sectionManeuvers == null && maneuvers != null
                                && !maneuvers.isEmpty()) {
                            sectionManeuvers = new ArrayList<Maneuver>();
                            for (ManeuverGroup g : maneuvers) {
                                if (Collections.unmodifiableCollection(g.connectionIds)
                                        .contains(id)) {
                                    sectionManeuvers.addAll(Collections
                                            .unmodifiableList(g.maneuvers));
                                }
                            }
                        }
                    }
                    // Geometry is rebuilt only when graph was missing, by concatenating each
                    // maneuver's coordinates in order; points shared between maneuvers are kept,
                    // not merged.
                    if (geo == null && sectionManeuvers != null && !sectionManeuvers.isEmpty()) {
                        List<CoordinateData> coords = new ArrayList<CoordinateData>();
                        for (Maneuver m : sectionManeuvers) {
                            coords.addAll(m.geometry.coordinates());
                        }
                        geo = new PathData(coords);
                    }

                    // uncertainty is null when absent, as getInteger checks isNull first.
                    Integer uncertainty = json.getInteger("uncertainty");
                    Section s = new Section(uncertainty, id, transportationType,
                            depData, arrData, geo, distance, duration, stopTimes, sectionFares,
                            sectionManeuvers, sectionLinks, sectionAlerts);
                    sections.add(s);
                }

                // Connection-level fields are read after its sections; id and transfers use
                // required getters, and duration goes through getLong, which parses the string
                // with parseDuration rather than reading a number.
                TypedJsonObject json = new TypedJsonObject(connectionNode);
                String id = json.getString("id");
                int transfers = json.getInt("transfers");
                long duration = json.getLong("duration");
                Departure dep = Departure.parse(connectionNode.getObject("Dep"));
                Arrival arr = Arrival.parse(connectionNode.getObject("Arr"));
                // alt, has_alt and ridable follow getBoolean: 1 is true, other integers false,
                // missing null.
                Boolean alt = json.getBoolean("alt");
                Boolean hasAlt = json.getBoolean("has_alt");
                Boolean riddable = json.getBoolean("ridable");
                String walkCtx = json.getStringOrNull("walk_ctx");

                Connection c = new Connection(id, transfers, duration, dep, arr, sections,
                        fareGroups, alt, hasAlt, riddable, walkCtx);
                connections.add(c);
            }
        }
        else {
            connections = null;
        }
        // Lines come from the Connections object and are not tied to individual sections here.
        final Collection<Line> lines = TripPlan.parseLines(connectionsNode);
        TypedJsonObject json = new TypedJsonObject(connectionsNode);
        // context is read with getString, unlike the optional fields around it.
        final String context = json.getString("context");
        TypedJsonObject.checkKey("serviceUrl");
        // serviceUrl is read from the root node, not from Connections, and may be null.
        final String rawServiceUrl = node.optString("serviceUrl", null);
        final String serviceUrl = rawServiceUrl != null ? rawServiceUrl
                : node.optString("serviceUrl", null);
        final TripRequest.AllowDirection allowDirection =
                TripRequest.AllowDirection.parse(json.getStringOrNull("allow_direction"));
        // Capability flags follow the same getBoolean rule and are null when the response omits
        // them.
        final Boolean supportsMaxDistance = json.getBoolean("sup_max_dist");
        final Boolean supportsChanges = json.getBoolean("sup_changes");
        final Boolean supportsProduct = json.getBoolean("sup_prod");
        final Boolean supportsSpeed = json.getBoolean("sup_speed");
        final Date validUntil = json.getDate("valid_until");

        // connections, maneuvers and globalAlerts may be null here; callers must check before
        // iterating.
        return new TripPlan(context, serviceUrl, allowDirection,
                connections, maneuvers, lines, globalAlerts, supportsMaxDistance, supportsChanges,
                supportsProduct, supportsSpeed, validUntil, globalLinks);
    }

}
