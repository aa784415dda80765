/*
 * Declares an empty package-private class with no members.
 */
package com.quarotec.easyloan.navigation;

class NavigationMarker {
}
