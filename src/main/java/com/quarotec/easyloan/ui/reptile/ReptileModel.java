/*
 * Adds no methods to HttpModelImpl and declares ReptileModelContract.
 */
package com.quarotec.easyloan.ui.reptile;

import com.quarotec.easyloan.mvp.base.HttpModelImpl;

public class ReptileModel extends HttpModelImpl implements ReptileModelContract {
}
