/*
 * Converts a parsed Gson object into a tree of nodes whose members are read on demand: getElement
 * turns one member into a child JsonNode, a Boolean, Number or String, a list, or null. Child
 * nodes, including objects found inside arrays, point back to the node that made them through
 * parent, while a node built from a string has a null parent. toList and toPrimitive apply the
 * same conversion rules to array elements, recursing into nested arrays.
 */
package transit.journey.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import transit.client.MissingFieldException;

/**
 * Wraps a Gson {@link JsonObject} and converts its members into nodes, lists and primitive values.
 */
public class JsonNode {
    
    public JsonObject json;
    public JsonNode parent = null;

    public JsonNode(String json) {
        JsonParser parser = new JsonParser();
        // getAsJsonObject throws when the text parses to an array or primitive instead of an
        // object, so only object documents are accepted.
        this.json = parser.parse(json).getAsJsonObject();
    }
    
    public JsonNode(JsonObject json, JsonNode parent) {
        this.json = json;
        this.parent = parent;
    }

    public final Iterable<Object> toList(JsonArray array) {
        List<Object> objects = new ArrayList<Object>(array.size());
        for(JsonElement e : array) {
            if(e.isJsonObject()) {
                objects.add(new JsonNode(e.getAsJsonObject(), this));
            }
            else if(e.isJsonPrimitive()) {
                objects.add(toPrimitive(e.getAsJsonPrimitive()));
            }
            else if(e.isJsonArray()) {
                objects.add(toList(e.getAsJsonArray()));
            }
            else {
                // JSON null entries stay in place as null, so list positions match the source
                // array.
                objects.add(null);
            }
        }
        return objects;
    }

    public final Object toPrimitive(JsonPrimitive primitive) {
        if(primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        else if(primitive.isNumber()) {
            // Numbers come back as the Number Gson holds, with no narrowing to int or double.
            return primitive.getAsNumber();
        }
        else {
            return primitive.getAsString();
        }
    }

    /**
     * @param name name of a member of this node.
     * @return <code>Object</code> represented by the <code>name</code> key.
     * @throws MissingFieldException if this node has no member with the given <code>name</code>
     */
    public Object getElement(String name) throws MissingFieldException {
        
        // Absent keys throw, while keys present with a JSON null value return null below, so
        // callers can tell the two cases apart.
        if(!json.has(name)) {
            throw new MissingFieldException(name);
        }

        JsonElement element = json.get(name);
        if(element.isJsonObject()) {
            return new JsonNode(element.getAsJsonObject(), this);
        }
        else if(element.isJsonPrimitive()) {
            return toPrimitive(element.getAsJsonPrimitive());
        }
        else if(element.isJsonArray()) {
            if(!json.has(name) || json.isJsonArray()) {
                throw new MissingFieldException(name);
            }
            return toList(json.getAsJsonArray(name));
        }
        else if(element.isJsonNull()) {
            return null;
        }
        else {
            return element.getAsString();
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
