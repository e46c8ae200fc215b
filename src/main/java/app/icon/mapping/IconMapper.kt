/*
 * Turns a vehicle's reported state into string keys, and turns such keys into drawable resource
 * ids for its icon. buildIconKeys takes a nullable tachograph status, an ignition flag, an integer
 * heading in degrees and a nullable event status. It picks one word for each of them and joins the
 * words with underscores into a primary key. It also returns a fallback key that is the same
 * except that its first word is "notacho". getIconResId looks up a complete key in a fixed table
 * of 300 entries and returns a default drawable for anything it does not find. Neither method
 * reads or writes shared state, so they can be called in any order and from any instance.
 */
package app.icon.mapping

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus

/**
 * Has no fields and no constructor parameters, so every instance behaves the same and a single one
 * can be shared. Both methods depend only on their arguments and on the generated resource class
 * R.
 */
class IconMapper {

    /**
     * Resolves a five-word key of the form activity_ignition_direction_alert_selection to a
     * drawable id by exact, case-sensitive string match. Each branch returns the resource whose
     * name equals its key. The accepted words are: drive, notacho, rest, available or work;
     * noignition or ignition; nodirection or one of eight compass points; noalert, alert or
     * acknowledge; noselect or select. Compass points appear only after ignition, so
     * noignition_east has no branch. Any string with no branch gets the
     * notacho_noignition_nodirection_noalert_noselect drawable. This includes one with different
     * case, a missing selection word, or extra words. The lookup never throws; an unknown key just
     * shows that default icon.
     */
    fun getIconResId(key: String): Int = when (key) {
        // DriveNone
        "drive_noignition_nodirection_noalert_noselect" -> R.drawable.drive_noignition_nodirection_noalert_noselect
        "drive_noignition_nodirection_noalert_select" -> R.drawable.drive_noignition_nodirection_noalert_select
        "drive_noignition_nodirection_alert_noselect" -> R.drawable.drive_noignition_nodirection_alert_noselect
        "drive_noignition_nodirection_alert_select" -> R.drawable.drive_noignition_nodirection_alert_select
        "drive_noignition_nodirection_acknowledge_noselect" -> R.drawable.drive_noignition_nodirection_acknowledge_noselect
        "drive_noignition_nodirection_acknowledge_select" -> R.drawable.drive_noignition_nodirection_acknowledge_select
        // DriveIgnitionNoDirection
        "drive_ignition_nodirection_noalert_noselect" -> R.drawable.drive_ignition_nodirection_noalert_noselect
        "drive_ignition_nodirection_noalert_select" -> R.drawable.drive_ignition_nodirection_noalert_select
        "drive_ignition_nodirection_alert_noselect" -> R.drawable.drive_ignition_nodirection_alert_noselect
        "drive_ignition_nodirection_alert_select" -> R.drawable.drive_ignition_nodirection_alert_select
        "drive_ignition_nodirection_acknowledge_noselect" -> R.drawable.drive_ignition_nodirection_acknowledge_noselect
        "drive_ignition_nodirection_acknowledge_select" -> R.drawable.drive_ignition_nodirection_acknowledge_select
        // DriveNorth
        "drive_ignition_north_noalert_noselect" -> R.drawable.drive_ignition_north_noalert_noselect
        "drive_ignition_north_noalert_select" -> R.drawable.drive_ignition_north_noalert_select
        "drive_ignition_north_alert_noselect" -> R.drawable.drive_ignition_north_alert_noselect
        "drive_ignition_north_alert_select" -> R.drawable.drive_ignition_north_alert_select
        "drive_ignition_north_acknowledge_noselect" -> R.drawable.drive_ignition_north_acknowledge_noselect
        "drive_ignition_north_acknowledge_select" -> R.drawable.drive_ignition_north_acknowledge_select
        // DriveNorthEast
        "drive_ignition_northeast_noalert_noselect" -> R.drawable.drive_ignition_northeast_noalert_noselect
        "drive_ignition_northeast_noalert_select" -> R.drawable.drive_ignition_northeast_noalert_select
        "drive_ignition_northeast_alert_noselect" -> R.drawable.drive_ignition_northeast_alert_noselect
        "drive_ignition_northeast_alert_select" -> R.drawable.drive_ignition_northeast_alert_select
        "drive_ignition_northeast_acknowledge_noselect" -> R.drawable.drive_ignition_northeast_acknowledge_noselect
        "drive_ignition_northeast_acknowledge_select" -> R.drawable.drive_ignition_northeast_acknowledge_select
        // DriveNorthWest
        "drive_ignition_northwest_noalert_noselect" -> R.drawable.drive_ignition_northwest_noalert_noselect
        "drive_ignition_northwest_noalert_select" -> R.drawable.drive_ignition_northwest_noalert_select
        "drive_ignition_northwest_alert_noselect" -> R.drawable.drive_ignition_northwest_alert_noselect
        "drive_ignition_northwest_alert_select" -> R.drawable.drive_ignition_northwest_alert_select
        "drive_ignition_northwest_acknowledge_noselect" -> R.drawable.drive_ignition_northwest_acknowledge_noselect
        "drive_ignition_northwest_acknowledge_select" -> R.drawable.drive_ignition_northwest_acknowledge_select
        // DriveEast
        "drive_ignition_east_noalert_noselect" -> R.drawable.drive_ignition_east_noalert_noselect
        "drive_ignition_east_noalert_select" -> R.drawable.drive_ignition_east_noalert_select
        "drive_ignition_east_alert_noselect" -> R.drawable.drive_ignition_east_alert_noselect
        "drive_ignition_east_alert_select" -> R.drawable.drive_ignition_east_alert_select
        "drive_ignition_east_acknowledge_noselect" -> R.drawable.drive_ignition_east_acknowledge_noselect
        "drive_ignition_east_acknowledge_select" -> R.drawable.drive_ignition_east_acknowledge_select
        // DriveSouth
        "drive_ignition_south_noalert_noselect" -> R.drawable.drive_ignition_south_noalert_noselect
        "drive_ignition_south_noalert_select" -> R.drawable.drive_ignition_south_noalert_select
        "drive_ignition_south_alert_noselect" -> R.drawable.drive_ignition_south_alert_noselect
        "drive_ignition_south_alert_select" -> R.drawable.drive_ignition_south_alert_select
        "drive_ignition_south_acknowledge_noselect" -> R.drawable.drive_ignition_south_acknowledge_noselect
        "drive_ignition_south_acknowledge_select" -> R.drawable.drive_ignition_south_acknowledge_select
        // DriveSouthEast
        "drive_ignition_southeast_noalert_noselect" -> R.drawable.drive_ignition_southeast_noalert_noselect
        "drive_ignition_southeast_noalert_select" -> R.drawable.drive_ignition_southeast_noalert_select
        "drive_ignition_southeast_alert_noselect" -> R.drawable.drive_ignition_southeast_alert_noselect
        "drive_ignition_southeast_alert_select" -> R.drawable.drive_ignition_southeast_alert_select
        "drive_ignition_southeast_acknowledge_noselect" -> R.drawable.drive_ignition_southeast_acknowledge_noselect
        "drive_ignition_southeast_acknowledge_select" -> R.drawable.drive_ignition_southeast_acknowledge_select
        // DriveSouthWest
        "drive_ignition_southwest_noalert_noselect" -> R.drawable.drive_ignition_southwest_noalert_noselect
        "drive_ignition_southwest_noalert_select" -> R.drawable.drive_ignition_southwest_noalert_select
        "drive_ignition_southwest_alert_noselect" -> R.drawable.drive_ignition_southwest_alert_noselect
        "drive_ignition_southwest_alert_select" -> R.drawable.drive_ignition_southwest_alert_select
        "drive_ignition_southwest_acknowledge_noselect" -> R.drawable.drive_ignition_southwest_acknowledge_noselect
        "drive_ignition_southwest_acknowledge_select" -> R.drawable.drive_ignition_southwest_acknowledge_select
        // DriveWest
        "drive_ignition_west_noalert_noselect" -> R.drawable.drive_ignition_west_noalert_noselect
        "drive_ignition_west_noalert_select" -> R.drawable.drive_ignition_west_noalert_select
        "drive_ignition_west_alert_noselect" -> R.drawable.drive_ignition_west_alert_noselect
        "drive_ignition_west_alert_select" -> R.drawable.drive_ignition_west_alert_select
        "drive_ignition_west_acknowledge_noselect" -> R.drawable.drive_ignition_west_acknowledge_noselect
        "drive_ignition_west_acknowledge_select" -> R.drawable.drive_ignition_west_acknowledge_select

        // NoTachoNone
        "notacho_noignition_nodirection_noalert_noselect" -> R.drawable.notacho_noignition_nodirection_noalert_noselect
        "notacho_noignition_nodirection_noalert_select" -> R.drawable.notacho_noignition_nodirection_noalert_select
        "notacho_noignition_nodirection_alert_noselect" -> R.drawable.notacho_noignition_nodirection_alert_noselect
        "notacho_noignition_nodirection_alert_select" -> R.drawable.notacho_noignition_nodirection_alert_select
        "notacho_noignition_nodirection_acknowledge_noselect" -> R.drawable.notacho_noignition_nodirection_acknowledge_noselect
        "notacho_noignition_nodirection_acknowledge_select" -> R.drawable.notacho_noignition_nodirection_acknowledge_select
        // NoTachoIgnitionNoDirection
        "notacho_ignition_nodirection_noalert_noselect" -> R.drawable.notacho_ignition_nodirection_noalert_noselect
        "notacho_ignition_nodirection_noalert_select" -> R.drawable.notacho_ignition_nodirection_noalert_select
        "notacho_ignition_nodirection_alert_noselect" -> R.drawable.notacho_ignition_nodirection_alert_noselect
        "notacho_ignition_nodirection_alert_select" -> R.drawable.notacho_ignition_nodirection_alert_select
        "notacho_ignition_nodirection_acknowledge_noselect" -> R.drawable.notacho_ignition_nodirection_acknowledge_noselect
        "notacho_ignition_nodirection_acknowledge_select" -> R.drawable.notacho_ignition_nodirection_acknowledge_select
        // NoTachoNorth
        "notacho_ignition_north_noalert_noselect" -> R.drawable.notacho_ignition_north_noalert_noselect
        "notacho_ignition_north_noalert_select" -> R.drawable.notacho_ignition_north_noalert_select
        "notacho_ignition_north_alert_noselect" -> R.drawable.notacho_ignition_north_alert_noselect
        "notacho_ignition_north_alert_select" -> R.drawable.notacho_ignition_north_alert_select
        "notacho_ignition_north_acknowledge_noselect" -> R.drawable.notacho_ignition_north_acknowledge_noselect
        "notacho_ignition_north_acknowledge_select" -> R.drawable.notacho_ignition_north_acknowledge_select
        // NoTachoNorthEast
        "notacho_ignition_northeast_noalert_noselect" -> R.drawable.notacho_ignition_northeast_noalert_noselect
        "notacho_ignition_northeast_noalert_select" -> R.drawable.notacho_ignition_northeast_noalert_select
        "notacho_ignition_northeast_alert_noselect" -> R.drawable.notacho_ignition_northeast_alert_noselect
        "notacho_ignition_northeast_alert_select" -> R.drawable.notacho_ignition_northeast_alert_select
        "notacho_ignition_northeast_acknowledge_noselect" -> R.drawable.notacho_ignition_northeast_acknowledge_noselect
        "notacho_ignition_northeast_acknowledge_select" -> R.drawable.notacho_ignition_northeast_acknowledge_select
        // NoTachoNorthWest
        "notacho_ignition_northwest_noalert_noselect" -> R.drawable.notacho_ignition_northwest_noalert_noselect
        "notacho_ignition_northwest_noalert_select" -> R.drawable.notacho_ignition_northwest_noalert_select
        "notacho_ignition_northwest_alert_noselect" -> R.drawable.notacho_ignition_northwest_alert_noselect
        "notacho_ignition_northwest_alert_select" -> R.drawable.notacho_ignition_northwest_alert_select
        "notacho_ignition_northwest_acknowledge_noselect" -> R.drawable.notacho_ignition_northwest_acknowledge_noselect
        "notacho_ignition_northwest_acknowledge_select" -> R.drawable.notacho_ignition_northwest_acknowledge_select
        // NoTachoEast
        "notacho_ignition_east_noalert_noselect" -> R.drawable.notacho_ignition_east_noalert_noselect
        "notacho_ignition_east_noalert_select" -> R.drawable.notacho_ignition_east_noalert_select
        "notacho_ignition_east_alert_noselect" -> R.drawable.notacho_ignition_east_alert_noselect
        "notacho_ignition_east_alert_select" -> R.drawable.notacho_ignition_east_alert_select
        "notacho_ignition_east_acknowledge_noselect" -> R.drawable.notacho_ignition_east_acknowledge_noselect
        "notacho_ignition_east_acknowledge_select" -> R.drawable.notacho_ignition_east_acknowledge_select
        // NoTachoSouth
        "notacho_ignition_south_noalert_noselect" -> R.drawable.notacho_ignition_south_noalert_noselect
        "notacho_ignition_south_noalert_select" -> R.drawable.notacho_ignition_south_noalert_select
        "notacho_ignition_south_alert_noselect" -> R.drawable.notacho_ignition_south_alert_noselect
        "notacho_ignition_south_alert_select" -> R.drawable.notacho_ignition_south_alert_select
        "notacho_ignition_south_acknowledge_noselect" -> R.drawable.notacho_ignition_south_acknowledge_noselect
        "notacho_ignition_south_acknowledge_select" -> R.drawable.notacho_ignition_south_acknowledge_select
        // NoTachoSouthEast
        "notacho_ignition_southeast_noalert_noselect" -> R.drawable.notacho_ignition_southeast_noalert_noselect
        "notacho_ignition_southeast_noalert_select" -> R.drawable.notacho_ignition_southeast_noalert_select
        "notacho_ignition_southeast_alert_noselect" -> R.drawable.notacho_ignition_southeast_alert_noselect
        "notacho_ignition_southeast_alert_select" -> R.drawable.notacho_ignition_southeast_alert_select
        "notacho_ignition_southeast_acknowledge_noselect" -> R.drawable.notacho_ignition_southeast_acknowledge_noselect
        "notacho_ignition_southeast_acknowledge_select" -> R.drawable.notacho_ignition_southeast_acknowledge_select
        // NoTachoSouthWest
        "notacho_ignition_southwest_noalert_noselect" -> R.drawable.notacho_ignition_southwest_noalert_noselect
        "notacho_ignition_southwest_noalert_select" -> R.drawable.notacho_ignition_southwest_noalert_select
        "notacho_ignition_southwest_alert_noselect" -> R.drawable.notacho_ignition_southwest_alert_noselect
        "notacho_ignition_southwest_alert_select" -> R.drawable.notacho_ignition_southwest_alert_select
        "notacho_ignition_southwest_acknowledge_noselect" -> R.drawable.notacho_ignition_southwest_acknowledge_noselect
        "notacho_ignition_southwest_acknowledge_select" -> R.drawable.notacho_ignition_southwest_acknowledge_select
        // NoTachoWest
        "notacho_ignition_west_noalert_noselect" -> R.drawable.notacho_ignition_west_noalert_noselect
        "notacho_ignition_west_noalert_select" -> R.drawable.notacho_ignition_west_noalert_select
        "notacho_ignition_west_alert_noselect" -> R.drawable.notacho_ignition_west_alert_noselect
        "notacho_ignition_west_alert_select" -> R.drawable.notacho_ignition_west_alert_select
        "notacho_ignition_west_acknowledge_noselect" -> R.drawable.notacho_ignition_west_acknowledge_noselect
        "notacho_ignition_west_acknowledge_select" -> R.drawable.notacho_ignition_west_acknowledge_select

        // RestNone
        "rest_noignition_nodirection_noalert_noselect" -> R.drawable.rest_noignition_nodirection_noalert_noselect
        "rest_noignition_nodirection_noalert_select" -> R.drawable.rest_noignition_nodirection_noalert_select
        "rest_noignition_nodirection_alert_noselect" -> R.drawable.rest_noignition_nodirection_alert_noselect
        "rest_noignition_nodirection_alert_select" -> R.drawable.rest_noignition_nodirection_alert_select
        "rest_noignition_nodirection_acknowledge_noselect" -> R.drawable.rest_noignition_nodirection_acknowledge_noselect
        "rest_noignition_nodirection_acknowledge_select" -> R.drawable.rest_noignition_nodirection_acknowledge_select
        // RestIgnitionNoDirection
        "rest_ignition_nodirection_noalert_noselect" -> R.drawable.rest_ignition_nodirection_noalert_noselect
        "rest_ignition_nodirection_noalert_select" -> R.drawable.rest_ignition_nodirection_noalert_select
        "rest_ignition_nodirection_alert_noselect" -> R.drawable.rest_ignition_nodirection_alert_noselect
        "rest_ignition_nodirection_alert_select" -> R.drawable.rest_ignition_nodirection_alert_select
        "rest_ignition_nodirection_acknowledge_noselect" -> R.drawable.rest_ignition_nodirection_acknowledge_noselect
        "rest_ignition_nodirection_acknowledge_select" -> R.drawable.rest_ignition_nodirection_acknowledge_select
        // RestNorth
        "rest_ignition_north_noalert_noselect" -> R.drawable.rest_ignition_north_noalert_noselect
        "rest_ignition_north_noalert_select" -> R.drawable.rest_ignition_north_noalert_select
        "rest_ignition_north_alert_noselect" -> R.drawable.rest_ignition_north_alert_noselect
        "rest_ignition_north_alert_select" -> R.drawable.rest_ignition_north_alert_select
        "rest_ignition_north_acknowledge_noselect" -> R.drawable.rest_ignition_north_acknowledge_noselect
        "rest_ignition_north_acknowledge_select" -> R.drawable.rest_ignition_north_acknowledge_select
        // RestNorthEast
        "rest_ignition_northeast_noalert_noselect" -> R.drawable.rest_ignition_northeast_noalert_noselect
        "rest_ignition_northeast_noalert_select" -> R.drawable.rest_ignition_northeast_noalert_select
        "rest_ignition_northeast_alert_noselect" -> R.drawable.rest_ignition_northeast_alert_noselect
        "rest_ignition_northeast_alert_select" -> R.drawable.rest_ignition_northeast_alert_select
        "rest_ignition_northeast_acknowledge_noselect" -> R.drawable.rest_ignition_northeast_acknowledge_noselect
        "rest_ignition_northeast_acknowledge_select" -> R.drawable.rest_ignition_northeast_acknowledge_select
        // RestNorthWest
        "rest_ignition_northwest_noalert_noselect" -> R.drawable.rest_ignition_northwest_noalert_noselect
        "rest_ignition_northwest_noalert_select" -> R.drawable.rest_ignition_northwest_noalert_select
        "rest_ignition_northwest_alert_noselect" -> R.drawable.rest_ignition_northwest_alert_noselect
        "rest_ignition_northwest_alert_select" -> R.drawable.rest_ignition_northwest_alert_select
        "rest_ignition_northwest_acknowledge_noselect" -> R.drawable.rest_ignition_northwest_acknowledge_noselect
        "rest_ignition_northwest_acknowledge_select" -> R.drawable.rest_ignition_northwest_acknowledge_select
        // RestEast
        "rest_ignition_east_noalert_noselect" -> R.drawable.rest_ignition_east_noalert_noselect
        "rest_ignition_east_noalert_select" -> R.drawable.rest_ignition_east_noalert_select
        "rest_ignition_east_alert_noselect" -> R.drawable.rest_ignition_east_alert_noselect
        "rest_ignition_east_alert_select" -> R.drawable.rest_ignition_east_alert_select
        "rest_ignition_east_acknowledge_noselect" -> R.drawable.rest_ignition_east_acknowledge_noselect
        "rest_ignition_east_acknowledge_select" -> R.drawable.rest_ignition_east_acknowledge_select
        // RestSouth
        "rest_ignition_south_noalert_noselect" -> R.drawable.rest_ignition_south_noalert_noselect
        "rest_ignition_south_noalert_select" -> R.drawable.rest_ignition_south_noalert_select
        "rest_ignition_south_alert_noselect" -> R.drawable.rest_ignition_south_alert_noselect
        "rest_ignition_south_alert_select" -> R.drawable.rest_ignition_south_alert_select
        "rest_ignition_south_acknowledge_noselect" -> R.drawable.rest_ignition_south_acknowledge_noselect
        "rest_ignition_south_acknowledge_select" -> R.drawable.rest_ignition_south_acknowledge_select
        // RestSouthEast
        "rest_ignition_southeast_noalert_noselect" -> R.drawable.rest_ignition_southeast_noalert_noselect
        "rest_ignition_southeast_noalert_select" -> R.drawable.rest_ignition_southeast_noalert_select
        "rest_ignition_southeast_alert_noselect" -> R.drawable.rest_ignition_southeast_alert_noselect
        "rest_ignition_southeast_alert_select" -> R.drawable.rest_ignition_southeast_alert_select
        "rest_ignition_southeast_acknowledge_noselect" -> R.drawable.rest_ignition_southeast_acknowledge_noselect
        "rest_ignition_southeast_acknowledge_select" -> R.drawable.rest_ignition_southeast_acknowledge_select
        // RestSouthWest
        "rest_ignition_southwest_noalert_noselect" -> R.drawable.rest_ignition_southwest_noalert_noselect
        "rest_ignition_southwest_noalert_select" -> R.drawable.rest_ignition_southwest_noalert_select
        "rest_ignition_southwest_alert_noselect" -> R.drawable.rest_ignition_southwest_alert_noselect
        "rest_ignition_southwest_alert_select" -> R.drawable.rest_ignition_southwest_alert_select
        "rest_ignition_southwest_acknowledge_noselect" -> R.drawable.rest_ignition_southwest_acknowledge_noselect
        "rest_ignition_southwest_acknowledge_select" -> R.drawable.rest_ignition_southwest_acknowledge_select
        // RestWest
        "rest_ignition_west_noalert_noselect" -> R.drawable.rest_ignition_west_noalert_noselect
        "rest_ignition_west_noalert_select" -> R.drawable.rest_ignition_west_noalert_select
        "rest_ignition_west_alert_noselect" -> R.drawable.rest_ignition_west_alert_noselect
        "rest_ignition_west_alert_select" -> R.drawable.rest_ignition_west_alert_select
        "rest_ignition_west_acknowledge_noselect" -> R.drawable.rest_ignition_west_acknowledge_noselect
        "rest_ignition_west_acknowledge_select" -> R.drawable.rest_ignition_west_acknowledge_select

        // AvailableNone
        "available_noignition_nodirection_noalert_noselect" -> R.drawable.available_noignition_nodirection_noalert_noselect
        "available_noignition_nodirection_noalert_select" -> R.drawable.available_noignition_nodirection_noalert_select
        "available_noignition_nodirection_alert_noselect" -> R.drawable.available_noignition_nodirection_alert_noselect
        "available_noignition_nodirection_alert_select" -> R.drawable.available_noignition_nodirection_alert_select
        "available_noignition_nodirection_acknowledge_noselect" -> R.drawable.available_noignition_nodirection_acknowledge_noselect
        "available_noignition_nodirection_acknowledge_select" -> R.drawable.available_noignition_nodirection_acknowledge_select
        // AvailableIgnitionNoDirection
        "available_ignition_nodirection_noalert_noselect" -> R.drawable.available_ignition_nodirection_noalert_noselect
        "available_ignition_nodirection_noalert_select" -> R.drawable.available_ignition_nodirection_noalert_select
        "available_ignition_nodirection_alert_noselect" -> R.drawable.available_ignition_nodirection_alert_noselect
        "available_ignition_nodirection_alert_select" -> R.drawable.available_ignition_nodirection_alert_select
        "available_ignition_nodirection_acknowledge_noselect" -> R.drawable.available_ignition_nodirection_acknowledge_noselect
        "available_ignition_nodirection_acknowledge_select" -> R.drawable.available_ignition_nodirection_acknowledge_select
        // AvailableNorth
        "available_ignition_north_noalert_noselect" -> R.drawable.available_ignition_north_noalert_noselect
        "available_ignition_north_noalert_select" -> R.drawable.available_ignition_north_noalert_select
        "available_ignition_north_alert_noselect" -> R.drawable.available_ignition_north_alert_noselect
        "available_ignition_north_alert_select" -> R.drawable.available_ignition_north_alert_select
        "available_ignition_north_acknowledge_noselect" -> R.drawable.available_ignition_north_acknowledge_noselect
        "available_ignition_north_acknowledge_select" -> R.drawable.available_ignition_north_acknowledge_select
        // AvailableNorthEast
        "available_ignition_northeast_noalert_noselect" -> R.drawable.available_ignition_northeast_noalert_noselect
        "available_ignition_northeast_noalert_select" -> R.drawable.available_ignition_northeast_noalert_select
        "available_ignition_northeast_alert_noselect" -> R.drawable.available_ignition_northeast_alert_noselect
        "available_ignition_northeast_alert_select" -> R.drawable.available_ignition_northeast_alert_select
        "available_ignition_northeast_acknowledge_noselect" -> R.drawable.available_ignition_northeast_acknowledge_noselect
        "available_ignition_northeast_acknowledge_select" -> R.drawable.available_ignition_northeast_acknowledge_select
        // AvailableNorthWest
        "available_ignition_northwest_noalert_noselect" -> R.drawable.available_ignition_northwest_noalert_noselect
        "available_ignition_northwest_noalert_select" -> R.drawable.available_ignition_northwest_noalert_select
        "available_ignition_northwest_alert_noselect" -> R.drawable.available_ignition_northwest_alert_noselect
        "available_ignition_northwest_alert_select" -> R.drawable.available_ignition_northwest_alert_select
        "available_ignition_northwest_acknowledge_noselect" -> R.drawable.available_ignition_northwest_acknowledge_noselect
        "available_ignition_northwest_acknowledge_select" -> R.drawable.available_ignition_northwest_acknowledge_select
        // AvailableEast
        "available_ignition_east_noalert_noselect" -> R.drawable.available_ignition_east_noalert_noselect
        "available_ignition_east_noalert_select" -> R.drawable.available_ignition_east_noalert_select
        "available_ignition_east_alert_noselect" -> R.drawable.available_ignition_east_alert_noselect
        "available_ignition_east_alert_select" -> R.drawable.available_ignition_east_alert_select
        "available_ignition_east_acknowledge_noselect" -> R.drawable.available_ignition_east_acknowledge_noselect
        "available_ignition_east_acknowledge_select" -> R.drawable.available_ignition_east_acknowledge_select
        // AvailableSouth
        "available_ignition_south_noalert_noselect" -> R.drawable.available_ignition_south_noalert_noselect
        "available_ignition_south_noalert_select" -> R.drawable.available_ignition_south_noalert_select
        "available_ignition_south_alert_noselect" -> R.drawable.available_ignition_south_alert_noselect
        "available_ignition_south_alert_select" -> R.drawable.available_ignition_south_alert_select
        "available_ignition_south_acknowledge_noselect" -> R.drawable.available_ignition_south_acknowledge_noselect
        "available_ignition_south_acknowledge_select" -> R.drawable.available_ignition_south_acknowledge_select
        // AvailableSouthEast
        "available_ignition_southeast_noalert_noselect" -> R.drawable.available_ignition_southeast_noalert_noselect
        "available_ignition_southeast_noalert_select" -> R.drawable.available_ignition_southeast_noalert_select
        "available_ignition_southeast_alert_noselect" -> R.drawable.available_ignition_southeast_alert_noselect
        "available_ignition_southeast_alert_select" -> R.drawable.available_ignition_southeast_alert_select
        "available_ignition_southeast_acknowledge_noselect" -> R.drawable.available_ignition_southeast_acknowledge_noselect
        "available_ignition_southeast_acknowledge_select" -> R.drawable.available_ignition_southeast_acknowledge_select
        // AvailableSouthWest
        "available_ignition_southwest_noalert_noselect" -> R.drawable.available_ignition_southwest_noalert_noselect
        "available_ignition_southwest_noalert_select" -> R.drawable.available_ignition_southwest_noalert_select
        "available_ignition_southwest_alert_noselect" -> R.drawable.available_ignition_southwest_alert_noselect
        "available_ignition_southwest_alert_select" -> R.drawable.available_ignition_southwest_alert_select
        "available_ignition_southwest_acknowledge_noselect" -> R.drawable.available_ignition_southwest_acknowledge_noselect
        "available_ignition_southwest_acknowledge_select" -> R.drawable.available_ignition_southwest_acknowledge_select
        // AvailableWest
        "available_ignition_west_noalert_noselect" -> R.drawable.available_ignition_west_noalert_noselect
        "available_ignition_west_noalert_select" -> R.drawable.available_ignition_west_noalert_select
        "available_ignition_west_alert_noselect" -> R.drawable.available_ignition_west_alert_noselect
        "available_ignition_west_alert_select" -> R.drawable.available_ignition_west_alert_select
        "available_ignition_west_acknowledge_noselect" -> R.drawable.available_ignition_west_acknowledge_noselect
        "available_ignition_west_acknowledge_select" -> R.drawable.available_ignition_west_acknowledge_select

        // WorkNone
        "work_noignition_nodirection_noalert_noselect" -> R.drawable.work_noignition_nodirection_noalert_noselect
        "work_noignition_nodirection_noalert_select" -> R.drawable.work_noignition_nodirection_noalert_select
        "work_noignition_nodirection_alert_noselect" -> R.drawable.work_noignition_nodirection_alert_noselect
        "work_noignition_nodirection_alert_select" -> R.drawable.work_noignition_nodirection_alert_select
        "work_noignition_nodirection_acknowledge_noselect" -> R.drawable.work_noignition_nodirection_acknowledge_noselect
        "work_noignition_nodirection_acknowledge_select" -> R.drawable.work_noignition_nodirection_acknowledge_select
        // WorkIgnitionNoDirection
        "work_ignition_nodirection_noalert_noselect" -> R.drawable.work_ignition_nodirection_noalert_noselect
        "work_ignition_nodirection_noalert_select" -> R.drawable.work_ignition_nodirection_noalert_select
        "work_ignition_nodirection_alert_noselect" -> R.drawable.work_ignition_nodirection_alert_noselect
        "work_ignition_nodirection_alert_select" -> R.drawable.work_ignition_nodirection_alert_select
        "work_ignition_nodirection_acknowledge_noselect" -> R.drawable.work_ignition_nodirection_acknowledge_noselect
        "work_ignition_nodirection_acknowledge_select" -> R.drawable.work_ignition_nodirection_acknowledge_select
        // WorkNorth
        "work_ignition_north_noalert_noselect" -> R.drawable.work_ignition_north_noalert_noselect
        "work_ignition_north_noalert_select" -> R.drawable.work_ignition_north_noalert_select
        "work_ignition_north_alert_noselect" -> R.drawable.work_ignition_north_alert_noselect
        "work_ignition_north_alert_select" -> R.drawable.work_ignition_north_alert_select
        "work_ignition_north_acknowledge_noselect" -> R.drawable.work_ignition_north_acknowledge_noselect
        "work_ignition_north_acknowledge_select" -> R.drawable.work_ignition_north_acknowledge_select
        // WorkNorthEast
        "work_ignition_northeast_noalert_noselect" -> R.drawable.work_ignition_northeast_noalert_noselect
        "work_ignition_northeast_noalert_select" -> R.drawable.work_ignition_northeast_noalert_select
        "work_ignition_northeast_alert_noselect" -> R.drawable.work_ignition_northeast_alert_noselect
        "work_ignition_northeast_alert_select" -> R.drawable.work_ignition_northeast_alert_select
        "work_ignition_northeast_acknowledge_noselect" -> R.drawable.work_ignition_northeast_acknowledge_noselect
        "work_ignition_northeast_acknowledge_select" -> R.drawable.work_ignition_northeast_acknowledge_select
        // WorkNorthWest
        "work_ignition_northwest_noalert_noselect" -> R.drawable.work_ignition_northwest_noalert_noselect
        "work_ignition_northwest_noalert_select" -> R.drawable.work_ignition_northwest_noalert_select
        "work_ignition_northwest_alert_noselect" -> R.drawable.work_ignition_northwest_alert_noselect
        "work_ignition_northwest_alert_select" -> R.drawable.work_ignition_northwest_alert_select
        "work_ignition_northwest_acknowledge_noselect" -> R.drawable.work_ignition_northwest_acknowledge_noselect
        "work_ignition_northwest_acknowledge_select" -> R.drawable.work_ignition_northwest_acknowledge_select
        // WorkEast
        "work_ignition_east_noalert_noselect" -> R.drawable.work_ignition_east_noalert_noselect
        "work_ignition_east_noalert_select" -> R.drawable.work_ignition_east_noalert_select
        "work_ignition_east_alert_noselect" -> R.drawable.work_ignition_east_alert_noselect
        "work_ignition_east_alert_select" -> R.drawable.work_ignition_east_alert_select
        "work_ignition_east_acknowledge_noselect" -> R.drawable.work_ignition_east_acknowledge_noselect
        "work_ignition_east_acknowledge_select" -> R.drawable.work_ignition_east_acknowledge_select
        // WorkSouth
        "work_ignition_south_noalert_noselect" -> R.drawable.work_ignition_south_noalert_noselect
        "work_ignition_south_noalert_select" -> R.drawable.work_ignition_south_noalert_select
        "work_ignition_south_alert_noselect" -> R.drawable.work_ignition_south_alert_noselect
        "work_ignition_south_alert_select" -> R.drawable.work_ignition_south_alert_select
        "work_ignition_south_acknowledge_noselect" -> R.drawable.work_ignition_south_acknowledge_noselect
        "work_ignition_south_acknowledge_select" -> R.drawable.work_ignition_south_acknowledge_select
        // WorkSouthEast
        "work_ignition_southeast_noalert_noselect" -> R.drawable.work_ignition_southeast_noalert_noselect
        "work_ignition_southeast_noalert_select" -> R.drawable.work_ignition_southeast_noalert_select
        "work_ignition_southeast_alert_noselect" -> R.drawable.work_ignition_southeast_alert_noselect
        "work_ignition_southeast_alert_select" -> R.drawable.work_ignition_southeast_alert_select
        "work_ignition_southeast_acknowledge_noselect" -> R.drawable.work_ignition_southeast_acknowledge_noselect
        "work_ignition_southeast_acknowledge_select" -> R.drawable.work_ignition_southeast_acknowledge_select
        // WorkSouthWest
        "work_ignition_southwest_noalert_noselect" -> R.drawable.work_ignition_southwest_noalert_noselect
        "work_ignition_southwest_noalert_select" -> R.drawable.work_ignition_southwest_noalert_select
        "work_ignition_southwest_alert_noselect" -> R.drawable.work_ignition_southwest_alert_noselect
        "work_ignition_southwest_alert_select" -> R.drawable.work_ignition_southwest_alert_select
        "work_ignition_southwest_acknowledge_noselect" -> R.drawable.work_ignition_southwest_acknowledge_noselect
        "work_ignition_southwest_acknowledge_select" -> R.drawable.work_ignition_southwest_acknowledge_select
        // WorkWest
        "work_ignition_west_noalert_noselect" -> R.drawable.work_ignition_west_noalert_noselect
        "work_ignition_west_noalert_select" -> R.drawable.work_ignition_west_noalert_select
        "work_ignition_west_alert_noselect" -> R.drawable.work_ignition_west_alert_noselect
        "work_ignition_west_alert_select" -> R.drawable.work_ignition_west_alert_select
        "work_ignition_west_acknowledge_noselect" -> R.drawable.work_ignition_west_acknowledge_noselect
        "work_ignition_west_acknowledge_select" -> R.drawable.work_ignition_west_acknowledge_select

        else -> R.drawable.notacho_noignition_nodirection_noalert_noselect
    }

    /**
     * Builds the four-word stem for one vehicle. The words come in a fixed order: activity from
     * status, ignition from hasIgnition, compass direction from heading, and alert state from
     * eventStatus. Neither returned key carries the selection word that ends every branch of
     * getIconResId. A key matches a branch there only after an underscore and noselect or select
     * are appended to it; as returned, either key resolves to the default drawable. Nothing is
     * validated: any status, heading or event status yields some key rather than an error.
     */
    fun buildIconKeys(
        status: TachoStatus?,
        hasIgnition: Boolean,
        heading: Int,
        eventStatus: EventStatus?
    ): Pair<String, String> {
        // Collects the words in key order and joins them at the end. The position of each word
        // matters because getIconResId compares whole strings. The fallback below also treats
        // index 0 as the activity word.
        val keyParts = mutableListOf<String>()

        // Matched by the status's declaration order; any further status adds no part
        when (status?.ordinal) {
            // Ordinal 0 gives rest. Only ordinals are compared, never constant names. Inserting or
            // reordering constants in TachoStatus silently changes which word each status gets,
            // and with it which icon is shown.
            0 -> keyParts.add("rest")
            // Ordinal 1 gives available, provided TachoStatus keeps its current declaration order.
            1 -> keyParts.add("available")
            // Ordinal 2 gives work, with the same dependence on declaration order.
            2 -> keyParts.add("work")
            // Ordinal 3 gives drive. The table lists drive icons for exactly the same ignition,
            // direction and alert combinations as the other activities.
            3 -> keyParts.add("drive")
            // A null status gives notacho, the same word the fallback uses. For a vehicle without
            // a status, the two returned keys are therefore identical strings.
            null -> keyParts.add("notacho")
        }

        // Always adds exactly one word. Whether it is ignition or noignition is decided here
        // without looking at the heading, so the two words are independent in the result.
        keyParts.add(if (hasIgnition) "ignition" else "noignition")

        // Only strictly positive headings get a compass word. A heading of exactly 0 falls into
        // the else branch and becomes nodirection, and so does any negative heading. The direction
        // choice ignores hasIgnition, so a positive heading with no ignition produces a stem such
        // as noignition_east. getIconResId has no branch for that combination and returns its
        // default for it.
        if (heading > 0) {
            // Adding 22.5 rotates each 45-degree sector centred on a compass point so that it
            // starts at a multiple of 45. North originally spans 337.5 to 22.5 and becomes 0 to 45
            // after the modulo. Int plus Float yields a Float, and % on a positive Float leaves a
            // value in [0, 360). Worked values: 10 gives 392.5 % 360 = 32.5, which is north. 350
            // gives 732.5 % 360 = 12.5, also north. 100 gives 482.5 % 360 = 122.5, which is east.
            // Headings above 360 wrap around, so 400 gives 782.5 % 360 = 62.5, which is northeast.
            val adjustedHeading = (heading + 22.5f + 360) % 360
            // The value is widened to Double to test it against Double ranges; widening a Float is
            // exact. The ranges are closed at both ends and when takes the first match, so a value
            // on a shared boundary goes to the earlier sector: 45.0 is north and 90.0 is
            // northeast. Integer headings of ordinary size give adjusted values ending in .5 and
            // so never land exactly on a boundary. For example, 22 gives 44.5 (north), 23 gives
            // 45.5 (northeast), 337 gives 359.5 (northwest) and 338 gives 0.5 (north). Taken
            // together, the ranges cover all of 0 to 360.
            val direction = when (adjustedHeading.toDouble()) {
                in 0.0..45.0 -> "north"
                in 45.0..90.0 -> "northeast"
                in 90.0..135.0 -> "east"
                in 135.0..180.0 -> "southeast"
                in 180.0..225.0 -> "south"
                in 225.0..270.0 -> "southwest"
                in 270.0..315.0 -> "west"
                in 315.0..360.0 -> "northwest"
                else -> "nodirection"
            }
            // Adds exactly one word in this branch, as the else branch does, so the alert word
            // that follows always sits at the same position.
            keyParts.add(direction)
        } else {
            // Pairs nodirection with either ignition word. The table lists both of those pairs, so
            // a zero or negative heading never causes a miss on its own.
            keyParts.add("nodirection")
        }

        // Matched by the event status's declaration order
        val alertState = when (eventStatus?.ordinal) {
            // Ordinal 1 gives acknowledge. As with the tachograph status, renaming EventStatus
            // constants has no effect here, but reordering them does.
            1 -> "acknowledge"
            // Ordinal 2 gives alert. Ordinal 0, any ordinal above 2 and a null eventStatus all
            // fall through to noalert, so an unknown or missing event never shows an alert icon.
            2 -> "alert"
            else -> "noalert"
        }
        // The alert word is the last word of both returned keys. Every table key has one more word
        // after it, the selection state.
        keyParts.add(alertState)

        // Joins the words with underscores. For example, a status with ordinal 3, ignition on,
        // heading 90 and an eventStatus with ordinal 2 gives drive_ignition_east_alert. The
        // heading works out as 90 + 22.5 + 360 = 472.5, and 472.5 % 360 = 112.5, which falls
        // inside east's 90..135.
        val primaryKey = keyParts.joinToString("_")

        // notacho is also the activity word of getIconResId's default drawable. The table lists
        // every ignition, direction and alert combination for notacho that it lists for the other
        // four activities. So swapping only the first word never turns a key that would match into
        // one that does not.
        val fallbackCategory = "notacho"
        // subList(1, size) is a view of keyParts without its first element. It is read immediately
        // and keyParts is not changed afterwards, so the view stays valid. keyParts always holds
        // at least three words, so the call cannot go out of range. For a status whose ordinal is
        // above 3, no activity word was added and index 0 holds the ignition word, which is then
        // the one dropped. For example, ordinal 4 with ignition on, heading 0 and a null
        // eventStatus gives ignition_nodirection_noalert as primary and
        // notacho_nodirection_noalert as fallback.
        val fallbackParts = keyParts.subList(1, keyParts.size)
        // The concatenation builds a new list, so keyParts itself is left as it was. For example,
        // rest_ignition_north_noalert becomes notacho_ignition_north_noalert. When status was
        // null, the result equals primaryKey.
        val fallbackKey = (listOf(fallbackCategory) + fallbackParts).joinToString("_")

        // first holds the status-specific stem and second the notacho stem. Both lack the trailing
        // selection word, and both keep the ignition, direction and alert words in the same order.
        return Pair(primaryKey, fallbackKey)
    }
}
