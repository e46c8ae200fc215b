/*
 * Numbers each push topic; the value ends the Firebase topic name.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.domain

enum class TopicType(val value: Int) {
    SENSOR_TOPIC(1),
    TACHO_TOPIC(2),
    OTHER_TOPIC(3);

    companion object
}
