// Stand-in for LuckyCat's schema model: a URL.
package com.bytedance.ug.sdk.luckycat.api.model;

public class SchemaModel {
    private final String url;

    private SchemaModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public SchemaModel build() {
            return new SchemaModel(url);
        }
    }
}
