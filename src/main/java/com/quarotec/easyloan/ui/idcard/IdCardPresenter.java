/*
 * Acts as the ID card screen's Model, taking all of its behaviour from HttpModelImpl.
 */
package com.quarotec.easyloan.ui.idcard;

import com.quarotec.easyloan.mvp.base.HttpModelImpl;

public class IdCardPresenter extends HttpModelImpl implements IdCardContract.Model {
}
