/*
 * Follows the ContextWrapper chain through baseContext until it reaches an Activity, and returns
 * null otherwise.
 */
package nl.weldatec.subtitle.downloader.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextExtensions {
    fun Context.getActivity(): Activity? {
        return when (this) {
            is Activity -> this
            is ContextWrapper -> this.baseContext.getActivity()
            else -> null
        }
    }
}
