package nl.weldatec.subtitle.downloader.fragment

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.weldatec.subtitle.downloader.settings.SettingsOptionItem

/**
 * A two-argument function bound to a SettingsCategoryFragment receiver that forwards an option and
 * its new switch state to onSwitchChanged. The receiver must be that fragment, or the cast in
 * invoke fails.
 */
internal class SettingsCategoryFragmentAdapter2(o: Any?) : FunctionReferenceImpl(
	2,
	o,
	SettingsCategoryFragment::class.java,
	"onSwitchChanged",
	"onSwitchChanged(Lnl/weldatec/subtitle/downloader/settings/SettingsOptionItem;Z)V",
	0,
), Function2<SettingsOptionItem, Boolean, Any?> {
	override fun invoke(p1: SettingsOptionItem, p2: Boolean) {
		(this.receiver as SettingsCategoryFragment).onSwitchChanged(p1, p2)
	}
}
