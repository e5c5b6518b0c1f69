package nl.weldatec.subtitles.opensubtitles;

import java.util.Map;

public class ServerConfiguration {
    public String URL;
    public String description;
    public Map<String, ServerVariable> variables;

    public ServerConfiguration(String URL, String description, Map<String, ServerVariable> variables) {
        this.URL = URL;
        this.description = description;
        this.variables = variables;
    }

    /**
     * Format URL template using given variables.
     *
     * @param variables A map between URL variables and their values.
     * @return Formatted URL.
     */
    public String URL(Map<String, String> variables) {
        // Each declared variable replaces "{name}" with the caller's value or its default. For
        // template "{env}/api" with default "prod" and no override, the result is "prod/api".
        // Caller keys that are not declared are ignored, and undeclared placeholders stay in
        // place.
        String url = this.URL;

        // go through variables and replace placeholders
        for (Map.Entry<String, ServerVariable> variable: this.variables.entrySet()) {
            String name = variable.getKey();
            ServerVariable serverVariable = variable.getValue();
            String value = serverVariable.defaultValue;

            if (variables != null && variables.containsKey(name)) {
                value = variables.get(name);
                // An empty enum list allows any value. Otherwise the value must be listed, and
                // defaults are never checked.
                if (serverVariable.enumValues.size() > 0 && !serverVariable.enumValues.contains(value)) {
                    throw new IllegalArgumentException("The variable " + name + " in the server URL has invalid value " + value + ".");
                }
            }
            url = url.replace("{" + name + "}", value);
        }
        return url;
    }

    /**
     * Format URL template using default server variables.
     *
     * @return Formatted URL.
     */
    public String URL() {
        return URL(null);
    }
}
