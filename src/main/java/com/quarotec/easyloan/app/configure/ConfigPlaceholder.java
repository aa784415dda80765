/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quarotec.easyloan.app.configure;

class ConfigPlaceholder {
}
