/*
 * Holds a table of two-digit codes paired with strings, two empty int arrays, and a null-or-empty
 * test for character sequences that the phone format check calls before it reads a length.
 */
package com.quarotec.easyloan.utils.common;

public class CodeTables {

    private static final String[][] areaCodes = new String[][]{
            {"11", ""}, {"12", ""}, {"13", ""}, {"14", ""}, {"15", ""},
            {"21", ""}, {"22", ""}, {"23", ""},
            {"31", ""}, {"32", ""}, {"33", ""}, {"34", ""}, {"35", ""},
            {"36", ""}, {"37", ""}, {"41", ""}, {"42", ""}, {"43", ""},
            {"44", ""}, {"45", ""}, {"46", ""},
            {"50", ""}, {"51", ""}, {"52", ""}, {"53", ""}, {"54", ""},
            {"61", ""}, {"62", ""}, {"63", ""}, {"64", ""}, {"65", ""},
            {"71", ""}, {"81", ""}, {"82", ""}, {"91", ""}};

    private static final int[] reservedInts = new int[] {};
    private static final int[] reservedInts2 = new int[] {};


    /**
     * Returns true for null as well as for zero length, so callers need no separate null check
     * before calling length().
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
