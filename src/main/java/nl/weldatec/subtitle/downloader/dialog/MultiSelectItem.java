/*
 * A display value paired with its key, plus a selected flag that is the only field to change after
 * construction.
 */
package nl.weldatec.subtitle.downloader.dialog;

/**
 * One row of a MultiSelectSpinner: the shown value, the key it stands for and whether it is
 * selected.
 */
public class MultiSelectItem {
    private final String value;
    private final String key;
    private boolean selected;

    public MultiSelectItem(String value, String key, boolean selected) {
        this.value = value;
        this.key = key;
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The flag is changed in place, so every holder of this same instance sees the new state.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
