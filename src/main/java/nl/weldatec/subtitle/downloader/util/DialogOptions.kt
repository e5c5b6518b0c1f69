/*
 * Holds a dialog's title, optional message, replaceable custom view and button labels.
 */
package nl.weldatec.subtitle.downloader.util

import android.view.View

data class DialogOptions(
        val title: String,
        val message: String?,
        var view: View? = null,
        val yesButton: String = "Yes",
        val noButton: String = "No",
);
