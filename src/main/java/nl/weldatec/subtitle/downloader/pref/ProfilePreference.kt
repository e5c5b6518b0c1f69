/*
 * A settings entry that manages named profiles kept in PrefUtils. Clicking it opens a list where
 * the user can switch to a profile, remove one, or create a new one. Every change of the current
 * profile goes through rebootActivity, which sets the reload flag and restarts the settings
 * screen. PrefUtils is looked up again on each access rather than held in a field.
 */
package nl.weldatec.subtitle.downloader.pref

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference

import nl.weldatec.subtitle.downloader.activities.MyApplication
import nl.weldatec.subtitle.downloader.activities.SettingsActivity
import nl.weldatec.subtitle.downloader.adapter.AbstractListAdapter
import nl.weldatec.subtitle.downloader.dialog.ListDialog
import nl.weldatec.subtitle.downloader.util.Constants
import nl.weldatec.subtitle.downloader.util.ContextExtensions.getActivity
import nl.weldatec.subtitle.downloader.util.DialogCreator
import nl.weldatec.subtitle.downloader.util.PrefUtils

import org.apache.commons.lang.StringUtils

class ProfilePreference : Preference {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Computed on every read, so each use goes through PrefUtils.getInstance_ with the current
     * context.
     */
    private val prefUtils: PrefUtils
        get() = PrefUtils.getInstance_(context)

    companion object{
        // Cannot be removed, and is the fallback when the current profile is deleted.
        const val DEFAULT_PROFILE = "default"
    }

    /**
     * Shows each profile name unchanged.
     */
    inner class ProfileAdapter : AbstractListAdapter<String>() {
        override fun getItemText(item: String): String {
            return item
        }
    }

    private fun createProfile(){
        // Builds a dialog with a single text field, padded 55 on each side by the layout
        // parameters.
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle("Add a new profile")

        val linearLayout = LinearLayout(context)
        val input = EditText(context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val params2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        params2.setMargins(55,5,55,0)
        params.setMargins(55,5,55,0)
        input.layoutParams = params
        linearLayout.layoutParams = params2
        linearLayout.addView(input)
        alertDialog.setView(linearLayout)
        alertDialog.setPositiveButton("Save") { _: DialogInterface?, _: Int ->
            val name = input.text.toString()
            // A name must be one or more word characters, so "work_2" is accepted and "my profile"
            // is rejected because of the space.
            if(StringUtils.isNotBlank(name) && name.matches("\\w+".toRegex())){
                // The profile is stored before it is made current, then the screen restarts to
                // load it.
                prefUtils.addProfile(name)
                prefUtils.currentProfile = name
                rebootActivity()
            } else {
                Toast.makeText(MyApplication.appContext, "Only normal characters are allowed", Toast.LENGTH_SHORT).show()
                // On invalid input a fresh dialog opens with an empty field, and this repeats
                // until a valid name is saved or the dialog is dismissed.
                createProfile()
            }
        }

        val alertDialogInstance: AlertDialog = alertDialog.create()
        DialogCreator.styleButtons(alertDialogInstance, context)
        alertDialogInstance.show()
    }

    private fun rebootActivity() {
        // The flag is set before the activity check, so it stays set even if no activity is found
        // and nothing restarts.
        Constants.reloadRequired = true
        val activity = context.getActivity()
        if(activity != null){
            // The current settings activity is finished and a new one started so that it rebuilds
            // with the new profile.
            activity.finish()
            context.startActivity(SettingsActivity.newIntent(context, false))
        }
    }

    override fun onClick() {
        val profiles = prefUtils.profiles
        val listDialog = ListDialog(context, profiles, "Remove profile", object : ListDialog.Listener {
            override fun onItemSelected(dialog: DialogInterface, selected: String) {
                prefUtils.currentProfile = selected
                rebootActivity()
            }

            override fun onRemove(dialog: DialogInterface, selected: String) {
                // Guard keeps the default profile; the dialog stays open.
                if(DEFAULT_PROFILE == selected){
                    Toast.makeText(MyApplication.appContext, "Can't remove default profile", Toast.LENGTH_SHORT).show()
                    return
                }
                prefUtils.removeProfile(selected)
                dialog.dismiss()
                // Only removing the active profile forces a switch to the default and a restart;
                // removing another profile leaves the screen as it is.
                if(StringUtils.equals(prefUtils.currentProfile, selected)){
                    prefUtils.currentProfile = DEFAULT_PROFILE
                    rebootActivity()
                }
            }
        })
        listDialog.setTitle("Choose profile")
        // The negative button is reused as the entry point for creating a profile.
        listDialog.setNegativeButton("Create new profile") { _, _ ->
            createProfile()
        }
        val alertDialog = listDialog.create()
        // Button sizing and styling are applied after create() and before show().
        DialogCreator.setButtonSizes(alertDialog)
        DialogCreator.styleButtons(alertDialog, context)
        alertDialog.show()
    }

}
