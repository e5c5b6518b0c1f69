package nl.weldatec.subtitle.downloader.service

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import nl.weldatec.subtitle.downloader.fragment.ResultListener

object NetworkStateHolder {
    /**
     * Reads as disconnected until the first updateConnected call.
     */
    private val mutableNetworkState = MutableStateFlow(false)

    @JvmStatic
    val networkState: StateFlow<Boolean>
        get() = mutableNetworkState.asStateFlow()

    /**
     * Whether the network is currently connected.
     */
    @JvmStatic
    fun isConnected(): Boolean = mutableNetworkState.value

    /**
     * Register a listener that is called on every network state change after the current state.
     */
    @JvmStatic
    fun observeNetworkChanges(
        owner: LifecycleOwner,
        callback: ResultListener<Boolean>
    ) {
        // Collection stops when the owner's lifecycle is destroyed.
        observeNetworkChanges(owner.lifecycleScope, callback)
    }

    /**
     * Register a listener that is called on every network state change after the current state.
     */
    @JvmStatic
    fun observeNetworkChanges(
        scope: CoroutineScope,
        callback: ResultListener<Boolean>
    ) {
        // StateFlow replays its current value to each new collector, so drop(1) skips it. Equal
        // consecutive updates are never emitted, so the callback sees only real changes.
        scope.launch {
            networkState
                .drop(1)
                .collect { callback.onResult(it) }
        }
    }

    /**
     * Update the connected state.
     */
    @JvmStatic
    fun updateConnected(isConnected: Boolean) {
        mutableNetworkState.value = isConnected
    }
}
