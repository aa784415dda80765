/*
 * Map model that takes all its behaviour from HttpModelImpl and only adds the MapModel type.
 */
package com.quarotec.easyloan.ui.map;

import com.quarotec.easyloan.mvp.base.HttpModelImpl;

public class MapModelImpl extends HttpModelImpl implements MapContract.MapModel {
}
