/*
 * Lets callers ask whether something is shown and hide it.
 */
package com.quarotec.easyloan.weight.citypicker.wheel;

/**
 * 展示接口
 */
public interface CanShow {

    boolean isShow();

    void hide();
}
