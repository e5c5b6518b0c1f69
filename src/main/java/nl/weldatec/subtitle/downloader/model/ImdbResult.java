/*
 * Wraps the list of suggestion items from a response. getFilteredItems builds a new list of the
 * items that have a type and leaves the stored list unchanged.
 */
package nl.weldatec.subtitle.downloader.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ImdbResult {

    // Field name matches the key of the suggestion response.
    private List<ImdbItem> d = new ArrayList<>();

    public List<ImdbItem> getD() {
        return d;
    }

    public List<ImdbItem> getFilteredItems() {
        List<ImdbItem> itemList = new ArrayList<>();
        for (ImdbItem item : this.d) {
            // Items whose type is null, empty or whitespace are dropped.
            if (StringUtils.isNotBlank(item.getType())) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    public void setD(List<ImdbItem> d) {
        this.d = d;
    }
}
