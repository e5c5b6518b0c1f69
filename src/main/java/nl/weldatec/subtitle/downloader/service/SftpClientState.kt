/*
 * Possible states of the SFTP client, published through SftpClientStateHolder.
 */
package nl.weldatec.subtitle.downloader.service

enum class SftpClientState {
    DISCONNECTED,
    CONNECTING,
    READY,
    ERROR
}
