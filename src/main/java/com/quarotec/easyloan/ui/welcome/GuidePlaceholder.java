/*
 * Declares an empty package-private class that has no members.
 */
package com.quarotec.easyloan.ui.welcome;

class GuidePlaceholder {
}
