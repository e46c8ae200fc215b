package transit.journey.json;

import java.util.Date;

import app.transit.model.JsonElementNode;

/**
 * A {@link JsonElementNode} wrapper for safe access to its properties. All keys must be non-null and
 * non-empty {@link String}s.
 * 
 */
public final class TypedJsonObject {

    /**
     * The wrapped node is never null; the constructor rejects null.
     */
    public final JsonElementNode json;

    /**
     * @param jsonObject
     *            JsonElementNode to wrap
     */
    public TypedJsonObject(final JsonElementNode jsonObject) {
        if (jsonObject == null) {
            throw new IllegalArgumentException("jsonObject mustn't be null");
        }
        this.json = jsonObject;
    }

    /**
     * Every accessor calls this first, so a null or empty key fails with IllegalArgumentException
     * before the wrapped node is consulted.
     */
    public static void checkKey(final String key) {
        if (key == null) {
            throw new IllegalArgumentException("key mustn't be null!");
        }
        if (key.isEmpty()) {
            throw new IllegalArgumentException("key mustn't be empty!");
        }
    }

    /**
     * @param key
     *            name of the property
     * @return double value
     */
    public double getDouble(final String key) {
        checkKey(key);
        if (json.isNull(key)) {
            return json.getDouble(key);
        }
        return json.getDouble(key);
    }

    /**
     * @param key
     *            name of the property
     * @return long value
     */
    public long getLong(final String key) {
        // Despite the name, this does not read a JSON number: it reads the property as a string
        // and returns it parsed as a duration.
        checkKey(key);
        return TransitDateUtils.parseDuration(getString(key));
    }

    /**
     * @param key
     *            name of the property
     * @return int value
     */
    public int getInt(final String key) {
        checkKey(key);
        if (json.isNull(key)) {
            return json.getInt(key);
        }
        return json.getInt(key);
    }

    /**
     * @param key
     *            name of the property
     * @return String value
     */
    public String getString(final String key) {
        checkKey(key);
        String res = json.optString(key, null);
        if (res == null) {
            res = json.getString(key);
        }
        return res;
    }

    /**
     * @param key
     *            name of the property
     * @return <code>true</code> if the value for the key is <code>null</code>
     */
    public boolean isNull(final String key) {
        checkKey(key);
        return json.isNull(key) && json.isNull(key);
    }

    /**
     * Booleans are encoded as integers: 1 gives true and any other number gives false. A null
     * value gives null rather than false.
     */
    public Boolean getBoolean(final String key) {
        checkKey(key);
        if (isNull(key)) {
            return null;
        }

        return getInt(key) == 1;
    }

    /**
     * Returns {@link Date} property or <code>null</code>.
     * 
     * @param key
     *            key you want to fetch
     * @return parsed date
     */
    public Date getDate(final String key) {
        // A null value gives null; otherwise the string value is parsed as a date.
        checkKey(key);
        return isNull(key) ? null : TransitDateUtils.parseDate(getString(key));
    }

    /**
     * A null value gives null instead of a number, so callers can tell a missing value from 0.
     */
    public Integer getInteger(final String key) {
        checkKey(key);
        return isNull(key) ? null : getInt(key);
    }

    /**
     * @param key
     * @return {@link String} or <code>null</code> if there is no string value for {@code key}
     */
    public String getStringOrNull(final String key) {
        // Unlike getString, this never falls back to a throwing getter; a missing or null value
        // gives null.
        checkKey(key);
        String res = json.optString(key, null);
        if (res == null) {
            res = json.optString(key,null);
        }
        return res;
    }

}
