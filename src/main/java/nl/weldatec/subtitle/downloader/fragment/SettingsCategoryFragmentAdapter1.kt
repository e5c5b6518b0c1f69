/*
 * A one-argument function bound to a SettingsCategoryFragment receiver that forwards each call to
 * onOptionClicked. The constructor records the arity, the declaring class, the name and the JVM
 * signature.
 */
package nl.weldatec.subtitle.downloader.fragment

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.weldatec.subtitle.downloader.settings.SettingsOptionItem

internal class SettingsCategoryFragmentAdapter1(o: Any?) : FunctionReferenceImpl(
	1,
	o,
	SettingsCategoryFragment::class.java,
	"onOptionClicked",
	"onOptionClicked(Lnl/weldatec/subtitle/downloader/settings/SettingsOptionItem;)V",
	0,
), Function1<SettingsOptionItem, Any?> {
	override fun invoke(p1: SettingsOptionItem) {
		(this.receiver as SettingsCategoryFragment).onOptionClicked(p1)
	}
}
