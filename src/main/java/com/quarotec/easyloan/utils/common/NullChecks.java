/*
 * Provides a null guard that throws NullPointerException with a message from a small template
 * formatter; the formatter puts the arguments into the template in order and appends any that are
 * left over.
 */
package com.quarotec.easyloan.utils.common;

import android.support.annotation.Nullable;

public final class NullChecks {

    /**
     * Returns the reference unchanged so it can be used inline in an assignment; the message is
     * only formatted when the reference is null.
     */
    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }

    static String format(String template, @Nullable Object... args) {
        template = String.valueOf(template); // null -> "null"
        // substitute the arguments into the template in order
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));
        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // Leftover arguments are listed comma-separated inside a single pair of square
            // brackets after the template text.
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
