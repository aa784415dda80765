/*
 * Declares a package-private class ApiHelper with no fields or methods.
 */
package com.quarotec.easyloan.net;

class ApiHelper {
}
