/*
 * Fare value with a name, currency and a price range from price up to maximumPrice, plus optional
 * type, estimate flag, description, reasons and links. The constructor requires name and currency,
 * rejects negative prices and a price above maximumPrice, and replaces null links and reasons.
 * equals and hashCode use all nine instance fields, and static helpers validate one price or parse
 * a price string.
 */
package app.transit.model;

import core.transit.fare.FareReason;
import core.transit.fare.FareType;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Fare information with name, currency and price range.
 */
public final class Fare2 {
    /**
     * Matches text such as "3 - 4.50", with optional whitespace around the hyphen; group 1 holds
     * "3" and group 2 holds "4.50". Each number is digits with an optional fraction, so signs and
     * a bare ".5" do not match.
     */
    public static final Pattern PRICE_RANGE_PATTERN = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*-\\s*(\\d+(?:\\.\\d+)?)");
    public static int LEVEL_ONE = 1;
    public static int LEVEL_TWO = 2;
    public final String name;
    public final String currency;
    public final double maximumPrice;
    public final double price;
    public final FareType fareType;
    /**
     * May be null; equals and hashCode treat null as a value of its own.
     */
    public final Boolean estimated;
    public final String description;
    public final Collection<FareReason> reasons;
    public final Collection<String> links;

    /**
     * Contains fare information.
     *
     * @param name     The name of the fare, must not be null.
     * @param links    The links of the fare
     * @param currency The currency of the fare, must not be null.
     * @param price    The price of the fare, must not be negative
     * @param maximumPrice    The maximum price, must not be negative or less than price
     * @param fareType   The type of the fare
     * @param estimated  true if the fare is an estimate
     * @param description  The fare description
     * @param reasons  The fare reasons
     */
    public Fare2(
            final String name,
            final Collection<String> links,
            final String currency,
            final double price,
            final double maximumPrice,
            final FareType fareType,
            final Boolean estimated,
            final String description,
            final Collection<FareReason> reasons
    ) {
        // A null name or currency fails here with NullPointerException, before any price check.
        Objects.requireNonNull(name, "Fare name can't be null.");
        Objects.requireNonNull(currency, "Fare currency can't be null.");
        validatePrice("price", price);
        validatePrice("maximumPrice", maximumPrice);

        // Example: price 5 and maximumPrice 3 throw "price (5.0) mustn't be greater than
        // maximumPrice (3.0)!"; equal values are allowed and give a single fixed price.
        if (price > maximumPrice) {
            throw new IllegalArgumentException(String.format(
                    "price (%s) mustn't be greater than maximumPrice (%s)!", price, maximumPrice
            ));
        }

        // Null becomes an empty list, so these fields are never null; a non-null collection is
        // kept as the caller's reference.
        this.links = links == null ? Collections.<String>emptyList() : links;
        this.reasons = reasons == null ? Collections.<FareReason>emptyList() : reasons;
        this.name = name;
        this.currency = currency;
        this.price = price;
        this.maximumPrice = maximumPrice;
        this.fareType = fareType;
        this.estimated = estimated;
        this.description = description;
    }

    public static void validatePrice(final String name, final double price) {
        // Only values below 0.0 throw; 0.0 and -0.0 pass, since -0.0 < 0.0 is false.
        if (price < 0.0) {
            throw new IllegalArgumentException(name + " can't be negative!");
        }
    }

    /** Returns the parsed value, or null if it isn't a number. */
    public static Double parseDoublePrice(final String price) {
        try {
            // A null argument makes Double.parseDouble throw NullPointerException, which is not
            // caught; "4.50" gives 4.5 and "free" gives null.
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Fare2)) {
            return false;
        }

        final Fare2 fare = (Fare2) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // the doubleToLongBits values hashed in hashCode.
        if (Double.compare(fare.price, price) != 0) {
            return false;
        }
        if (Double.compare(fare.maximumPrice, maximumPrice) != 0) {
            return false;
        }
        if (!name.equals(fare.name)) {
            return false;
        }
        if (!currency.equals(fare.currency)) {
            return false;
        }
        if (fareType != fare.fareType) {
            return false;
        }
        // Here and below, a null field matches only a null field on the other fare.
        if (estimated != null ? !estimated.equals(fare.estimated) : fare.estimated != null) {
            return false;
        }
        if (description != null ? !description.equals(fare.description) : fare.description != null) {
            return false;
        }
        if (reasons != null ? !reasons.equals(fare.reasons) : fare.reasons != null) {
            return false;
        }

        return links != null ? links.equals(fare.links) : fare.links == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = name.hashCode();
        result = 31 * result + currency.hashCode();
        // Folds the 64 bits of the double into an int by XOR of its high and low halves, as
        // Double.hashCode does.
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(maximumPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (fareType != null ? fareType.hashCode() : 0);
        result = 31 * result + (estimated != null ? estimated.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (reasons != null ? reasons.hashCode() : 0);
        result = 31 * result + (links != null ? links.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Reasons are printed under the label reason; name, currency and description appear in
        // single quotes, and prices print as doubles, such as 5.0.
        return String.format(
                "Fare{" +
                        "currency='%s', " +
                        "name='%s', " +
                        "price=%s, " +
                        "maximumPrice=%s, " +
                        "fareType=%s, " +
                        "estimated=%s, " +
                        "description='%s', " +
                        "reason='%s', " +
                        "links=%s}",
                currency, name, price, maximumPrice, fareType, estimated, description, reasons, links
        );
    }
}
