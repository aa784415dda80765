/*
 * Holds the city picker's display options in an immutable object: Builder collects values through
 * chained setters, and build() passes the builder to the private constructor, which copies each
 * field once. Any option left unset keeps the builder's default, so a bare new Builder().build()
 * gives empty texts, a dark grey confirm colour and all three wheels wrapping. Each build() copies
 * the builder's current values, so one builder can produce several configs, and later setter calls
 * leave configs already built unchanged.
 */
package com.quarotec.easyloan.utils.helper.citypicker.citywheel;

/**
 * What the city picker shows: its title, the cancel and confirm labels, the confirm colour and
 * whether each wheel wraps around at its ends. Made through Builder.
 */
public class CityConfig {

    private final String title;
    private final String cancelText;
    private final String confirmText;
    private final String confirmTextColor;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;
    /**
     * Whether special administrative regions are listed. The Thai data holds none, so nothing is
     * filtered by it.
     */
    private final boolean showGAT;

    /**
     * Private, so instances come only from Builder.build(); it copies values instead of keeping
     * the builder, so later builder changes do not reach this config.
     */
    private CityConfig(Builder builder) {
        this.title = builder.title;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.confirmTextColor = builder.confirmTextColor;
        this.provinceCyclic = builder.provinceCyclic;
        this.cityCyclic = builder.cityCyclic;
        this.districtCyclic = builder.districtCyclic;
        this.showGAT = builder.showGAT;
    }

    public String getTitle() {
        return title;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    /**
     * A colour string such as "#1F5EB7".
     */
    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    /**
     * Each setter returns this builder so calls chain; for example new
     * Builder().title(t).cityCyclic(false).build() turns off wrapping for the city wheel only and
     * keeps the province and district wheels cyclic.
     */
    public static class Builder {
        /**
         * Texts default to empty strings rather than null, so their getters return a non-null
         * string unless a setter was given null.
         */
        private String title = "";
        private String cancelText = "";
        private String confirmText = "";
        /**
         * Default confirm colour, in the same #RRGGBB form that getConfirmTextColor describes.
         */
        private String confirmTextColor = "#333333";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean showGAT = true;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder confirmTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder setShowGAT(boolean show) {
            this.showGAT = show;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
