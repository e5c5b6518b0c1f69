/*
 * Holds one title suggestion whose name, type and year fields are filled through setters named
 * after the response keys. It turns them into a display text, and equality compares that cleaned
 * text.
 */
package nl.weldatec.subtitle.downloader.model;

import org.apache.commons.lang.StringUtils;

public class ImdbItem {

    // Field names match the keys of the suggestion response.
    private String l;
    private String q;
    private String y;

    public ImdbItem() {
    }

    public ImdbItem(String name) {
        this.l = name;
    }

    public String getName() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getType() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getYear() {
        return y;
    }

    public String getDescription() {
        // The year is added only when the type is exactly "feature" and the year is not blank.
        // Name "Alien", type "feature" and year "1979" give "Alien (1979)", while a type of "TV
        // series" gives just "Alien".
        if (StringUtils.equals(getType(), "feature") && StringUtils.isNotBlank(getYear())) {
            return getName() + " (" + getYear() + ")";
        } else {
            return getName();
        }
    }

    public String getCleanDescription() {
        // Removes double quotes, turns a null description into "" and trims it, so "\"Up\" "
        // becomes "Up".
        return StringUtils.defaultString(StringUtils.replace(getDescription(), "\"", "")).trim();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImdbItem imdbItem = (ImdbItem) o;

        // Two items are equal when their cleaned descriptions match ignoring case, so "Up (2009)"
        // equals "up (2009)". Type and year count only as far as they appear in that text.
        return StringUtils.equalsIgnoreCase(this.getCleanDescription(), imdbItem.getCleanDescription());
    }

    @Override
    public int hashCode() {
        return getCleanDescription().hashCode();
    }
}
