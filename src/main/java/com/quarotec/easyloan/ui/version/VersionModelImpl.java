/*
 * Version screen model that adds nothing to HttpModelImpl.
 */
package com.quarotec.easyloan.ui.version;

import com.quarotec.easyloan.mvp.base.HttpModelImpl;

public class VersionModelImpl extends HttpModelImpl implements VersionContract.VersionModel {


}
