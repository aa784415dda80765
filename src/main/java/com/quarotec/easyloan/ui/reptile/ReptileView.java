/*
 * Adds nothing to LoadingView; ReptileActivity implements it.
 */
package com.quarotec.easyloan.ui.reptile;

import com.quarotec.easyloan.mvp.LoadingView;

public interface ReptileView extends LoadingView {
}
