/*
 * Classifies HERE view objects through enum constants that are themselves (ViewObject) -> Boolean
 * functions, so each can be passed straight to first or filter. Every check tests the base type
 * first, then the concrete class and subtype.
 */
package app.map.here.actions

import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.MapObject
import com.here.android.mpa.mapping.MapProxyObject

enum class MapObjectPredicate : (ViewObject) -> Boolean {
    MARKER {
        override fun invoke(obj: ViewObject): Boolean {
            // Plain markers and labeled markers both match, but only when the object is a user
            // object.
            return obj.baseType == ViewObject.Type.USER_OBJECT && obj is MapObject && (obj.type == MapObject.Type.MARKER || obj.type == MapObject.Type.LABELED_MARKER)
        }
    },
    SHAPE {
        override fun invoke(obj: ViewObject): Boolean {
            return obj.baseType == ViewObject.Type.USER_OBJECT && obj is MapObject && (obj.type == MapObject.Type.CIRCLE || obj.type == MapObject.Type.POLYGON || obj.type == MapObject.Type.POLYLINE)
        }
    },
    TRAFFIC_EVENT {
        override fun invoke(obj: ViewObject): Boolean {
            // Traffic events must be proxy objects rather than user objects.
            return obj.baseType == ViewObject.Type.PROXY_OBJECT && obj is MapProxyObject && obj.type == MapProxyObject.Type.TRAFFIC_EVENT
        }
    }
}
