/*
 * Declares an empty public class that has no fields or methods.
 */
package com.quarotec.easyloan.ui.web.page;

public class EmptyPage {
}
