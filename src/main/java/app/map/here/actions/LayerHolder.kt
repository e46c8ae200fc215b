/*
 * Holds an untyped layer object, which the marker tasks match against Map or ClusterLayer.
 */
package app.map.here.actions

class LayerHolder(val layerObject: Any)
