/*
 * A language with a key, display text and sort position; preferred ones sort before the rest.
 */
package nl.weldatec.subtitle.downloader.model;

public class Language implements Comparable<Language> {
    private String key, text;
    /**
     * Marks a language with no chosen position; isPreferred treats any other order as preferred.
     */
    public final static int UNORDERED = Integer.MAX_VALUE;
    private int order;

    public Language(int order, String key, String text) {
        this.order = order;
        this.key = key;
        this.text = text;
    }
    public Language(String key, String text) {
        this.key = key;
        this.text = text;
        this.order = UNORDERED;
    }

    public boolean isPreferred(){
        return order != UNORDERED;
    }
    @Override
    public String toString() {
        return key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    @Override
    public int compareTo(Language o) {
        // Lower order sorts first, and a null argument sorts after this one. For example, order 1
        // against UNORDERED returns -1.
        if (o == null || o.getOrder() > getOrder()) return -1;
        if (o.getOrder() == getOrder()) {
            // Equal orders fall back to comparing display text, so unordered languages end up
            // alphabetical.
            return this.getText().compareTo(o.getText());
        }
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        Language language = (Language) o;

        // Only the key decides equality, so "en" with two different texts counts as one language;
        // hashCode uses the same key.
        return key != null ? key.equals(language.key) : language.key == null;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
