package app.ui.util

import java.text.Normalizer

private val combiningMarks = "\\p{Mn}+".toRegex()

/** The text with its diacritics dropped: "Árvíztűrő" gives "Arvizturo". */
fun String.removeAccents(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(combiningMarks, "")

/** Whether [other] occurs in this text, optionally ignoring case and accents on both sides. */
fun String.containsIgnoringAccents(other: String, ignoreCase: Boolean, ignoreAccents: Boolean): Boolean =
    if (ignoreAccents) removeAccents().contains(other.removeAccents(), ignoreCase)
    else contains(other, ignoreCase)
