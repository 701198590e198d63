// Stand-in for LuckyCat's page link description.
package com.bytedance.ug.sdk.luckycat.api.model;

public class SchemaModel {
    private String url;
    private int pageType = -1;
    private boolean hideBar;
    private boolean hideStatusBar;

    public String getUrl() {
        return url;
    }

    public int getPageType() {
        return pageType;
    }

    public boolean isHideBar() {
        return hideBar;
    }

    public boolean isHideStatusBar() {
        return hideStatusBar;
    }

    public static class Builder {
        private final SchemaModel model = new SchemaModel();

        public Builder setUrl(String url) {
            model.url = url;
            return this;
        }

        public Builder setPageType(int pageType) {
            model.pageType = pageType;
            return this;
        }

        public Builder setHideBar(boolean hideBar) {
            model.hideBar = hideBar;
            return this;
        }

        public Builder setHideStatusBar(boolean hideStatusBar) {
            model.hideStatusBar = hideStatusBar;
            return this;
        }

        public Builder setNeedEncode(boolean needEncode) {
            return this;
        }

        public SchemaModel build() {
            return model;
        }
    }
}
