/*
 * Keeps one process-wide SFTP client state, starting at DISCONNECTED. Callers change it with
 * updateState, and readers either read currentState or observe it through observeState.
 */
package nl.weldatec.subtitle.downloader.service

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.weldatec.subtitle.downloader.fragment.ResultListener

object SftpClientStateHolder {
    private val mutableSftpClientState = MutableStateFlow(SftpClientState.DISCONNECTED)

    @JvmStatic
    val sftpClientState: StateFlow<SftpClientState>
        get() = mutableSftpClientState.asStateFlow()

    /**
     * Get the current SFTP client state.
     */
    @JvmStatic
    fun currentState(): SftpClientState = mutableSftpClientState.value

    /**
     * Observe state changes.
     */
    @JvmStatic
    fun observeState(
        owner: LifecycleOwner,
        callback: ResultListener<SftpClientState>
    ) {
        // Collection runs until the owner's lifecycle scope is cancelled, so there is no separate
        // call to stop observing.
        owner.lifecycleScope.launch {
            // The callback gets the current state at once, then each later change; setting the
            // same value again does not call it a second time.
            sftpClientState.collect { state ->
                callback.onResult(state)
            }
        }
    }


    /**
     * Update the state.
     */
    @JvmStatic
    fun updateState(state: SftpClientState) {
        mutableSftpClientState.value = state
    }
}
