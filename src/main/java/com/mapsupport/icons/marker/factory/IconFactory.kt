package com.mapsupport.icons.marker.factory

/**
 * Marker icon settings. The markers take their pictures from IconMapper's drawables; a null
 * configuration keeps those defaults.
 */
class IconFactory {
    var configuration: Any? = null
        private set

    fun configure(configuration: Any?) {
        this.configuration = configuration
    }
}
