// Stand-in for the cast SDK's receiver application metadata: a plain value.
package com.google.android.gms.cast;

public class ApplicationMetadata {

    /**
     * The library's ApplicationMetadata returns this id through getApplicationId(), but this stub
     * has no getter, so the id cannot be read back.
     */
    private final String applicationId;

    public ApplicationMetadata(String applicationId) {
        this.applicationId = applicationId;
    }
}
