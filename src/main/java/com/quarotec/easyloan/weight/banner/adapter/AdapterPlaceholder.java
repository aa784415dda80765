/*
 * Empty class with no members, visible only inside this package.
 */
package com.quarotec.easyloan.weight.banner.adapter;

class AdapterPlaceholder {
}
