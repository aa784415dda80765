/*
 * Holds photo data as six plain strings, each with a getter and a setter. Nothing checks or
 * converts the values, so any field not set stays null. toString joins every field into one line.
 */
package com.quarotec.easyloan.event;

/**
 * 照片数据事件
 */
public class ImageEvent {
    /**
     * No constructor sets these fields, so they all start null and a reader must allow for an
     * absent image.
     */
    private String image_best;
    private String image_env;
    private String image_action1;
    private String image_action2;
    private String image_action3;
    /**
     * Kept beside the images as an opaque string; this class never reads or changes it.
     */
    private String delta;

    public String getImage_best() {
        return image_best;
    }

    public void setImage_best(String image_best) {
        this.image_best = image_best;
    }

    public String getImage_env() {
        return image_env;
    }

    public void setImage_env(String image_env) {
        this.image_env = image_env;
    }

    public String getImage_action1() {
        return image_action1;
    }

    public void setImage_action1(String image_action1) {
        this.image_action1 = image_action1;
    }

    public String getImage_action2() {
        return image_action2;
    }

    public void setImage_action2(String image_action2) {
        this.image_action2 = image_action2;
    }

    public String getImage_action3() {
        return image_action3;
    }

    public void setImage_action3(String image_action3) {
        this.image_action3 = image_action3;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null' and an empty
        // one as ''.
        return "ImageEvent{" +
                "image_best='" + image_best + '\'' +
                ", image_env='" + image_env + '\'' +
                ", image_action1='" + image_action1 + '\'' +
                ", image_action2='" + image_action2 + '\'' +
                ", image_action3='" + image_action3 + '\'' +
                ", delta='" + delta + '\'' +
                '}';
    }
}
