// Stand-in for the analytics SDK's hit builders: each builds the map of one hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder() {
            // Uses plain key names such as "type" and "category", unlike the SDK's "&"-prefixed
            // hit parameters.
            hit.put("type", "event");
        }

        /**
         * Sets the category.
         */
        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        /**
         * Sets the action.
         */
        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        /**
         * Sets the label.
         */
        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        /**
         * Builds the hit.
         */
        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }

    public static class ExceptionBuilder {

        private final Map<String, String> hit = new HashMap<String, String>();

        public ExceptionBuilder() {
            hit.put("type", "exception");
        }

        /**
         * Sets the description.
         */
        public ExceptionBuilder setDescription(String description) {
            hit.put("description", description);
            return this;
        }

        /**
         * Sets whether the exception was fatal.
         */
        public ExceptionBuilder setFatal(boolean fatal) {
            hit.put("fatal", String.valueOf(fatal));
            return this;
        }

        /**
         * Builds the hit.
         */
        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }
}
