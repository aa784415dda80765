package com.quarotec.easyloan.ui.calllog;

import com.quarotec.easyloan.mvp.base.HttpModelImpl;

/**
 * Adds nothing to HttpModelImpl; gives the contract's Model a concrete type.
 */
public class CallLogPresenter extends HttpModelImpl implements CallLogContract.Model {

}
