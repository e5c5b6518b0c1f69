package nl.weldatec.subtitle.downloader.fragment

/**
 * Returns the result of login. Callers never see an exception from here.
 */
internal suspend fun SettingsCategoryFragment.checkOpenSubtitlesAccountLoginOk(
	username: String,
	password: String
): Boolean {
	// Any failure while logging in counts as a failed login.
	return try {
		downloader.login(username, password)
	} catch (e: Throwable) {
		false
	}
}
