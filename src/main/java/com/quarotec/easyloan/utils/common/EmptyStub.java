package com.quarotec.easyloan.utils.common;

/**
 * Package-private class with no members and no state.
 */
class EmptyStub {
}
