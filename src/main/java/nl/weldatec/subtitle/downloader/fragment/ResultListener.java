/*
 * A single-method callback that receives one result of type N. The fragments here use it to hand
 * results back from lookups.
 */
package nl.weldatec.subtitle.downloader.fragment;

public interface ResultListener<N> {
    void onResult(N result);
}
