/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The stand-in's place list: a few real cities with their coordinates. */
final class Places {
    /** Names (the first is the address name; the others are other spellings), country, lat, lon. */
    private static final Object[][] PLACES = {
            {"Budapest", "Hungary", 47.4979, 19.0402},
            {"Debrecen", "Hungary", 47.5316, 21.6273},
            {"Szeged", "Hungary", 46.2530, 20.1414},
            {"Győr|Gyor", "Hungary", 47.6875, 17.6504},
            {"Pécs|Pecs", "Hungary", 46.0727, 18.2323},
            {"Miskolc", "Hungary", 48.1035, 20.7784},
            {"Wien|Vienna", "Austria", 48.2082, 16.3738},
            {"Bratislava|Pozsony", "Slovakia", 48.1486, 17.1077},
            {"Brno", "Czechia", 49.1951, 16.6068},
            {"Mikulov", "Czechia", 48.8056, 16.6378},
            {"Praha|Prague", "Czechia", 50.0755, 14.4378},
            {"München|Munich", "Germany", 48.1351, 11.5820},
    };
    /** How far from a place a coordinate still gets its address. */
    private static final double NEAR_METRES = 30000;

    private Places() {}

    /** Places whose name is the search text or a word of it, the nearest to the centre first. */
    static List<GeocodeResult> search(String text, GeoCoordinate center) {
        List<String> words = Arrays.asList(plain(text).split("[^\\p{L}]+"));
        List<Location> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            for (String name : ((String) place[0]).split("\\|")) {
                if (plain(text).equals(plain(name)) || words.contains(plain(name))) {
                    found.add(location(place));
                    break;
                }
            }
        }
        if (center != null) {
            found.sort((a, b) -> Double.compare(
                    a.getCoordinate().distanceTo(center), b.getCoordinate().distanceTo(center)));
        }
        List<GeocodeResult> results = new ArrayList<>();
        for (Location location : found) results.add(new GeocodeResult(location));
        return results;
    }

    /** The nearest place's address at the coordinate, or null when no place is near. */
    static Location near(GeoCoordinate coordinate) {
        Object[] nearest = null;
        double best = NEAR_METRES;
        for (Object[] place : PLACES) {
            double distance = location(place).getCoordinate().distanceTo(coordinate);
            if (distance <= best) {
                best = distance;
                nearest = place;
            }
        }
        return nearest == null ? null : new Location(location(nearest).getAddress(), coordinate);
    }

    private static Location location(Object[] place) {
        return new Location(new Address(((String) place[0]).split("\\|")[0] + ", " + place[1]),
                new GeoCoordinate((Double) place[2], (Double) place[3]));
    }

    private static String plain(String text) {
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
