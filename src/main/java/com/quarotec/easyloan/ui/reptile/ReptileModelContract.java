/*
 * Extends HttpModel without adding methods; ReptileModel implements it.
 */
package com.quarotec.easyloan.ui.reptile;

import com.quarotec.easyloan.mvp.HttpModel;

public interface ReptileModelContract extends HttpModel {
}
