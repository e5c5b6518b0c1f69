package nl.weldatec.subtitles.opensubtitles;

import java.util.HashSet;

/**
 * A placeholder in a server URL template: its description, default value and, when not empty, the
 * only values allowed.
 */
public class ServerVariable {
    public String description;
    public String defaultValue;
    public HashSet<String> enumValues = null;

    public ServerVariable(String description, String defaultValue, HashSet<String> enumValues) {
        this.description = description;
        this.defaultValue = defaultValue;
        this.enumValues = enumValues;
    }
}
