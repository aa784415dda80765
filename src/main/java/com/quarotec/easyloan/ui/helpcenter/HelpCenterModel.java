/*
 * Model for the help center screen; all of its behavior comes from HttpModelImpl.
 */
package com.quarotec.easyloan.ui.helpcenter;

import com.quarotec.easyloan.mvp.base.HttpModelImpl;

public class HelpCenterModel extends HttpModelImpl implements HelpCenterContract.Model {

    public HelpCenterModel() {
    }

}
