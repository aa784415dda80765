/*
 * Two sign-in modes in declaration order, so LOGIN_NORMAL has ordinal 0 and LOGIN_FACE has ordinal
 * 1.
 */
package com.quarotec.easyloan.ui.signin.enump;

/**
 * Selects between normal sign-in and face sign-in; these are the only two modes.
 */
public enum SignInType {
    LOGIN_NORMAL,
    LOGIN_FACE;
}
