/*
 * Contract for the about screen, adding nothing beyond LoadingView's methods.
 */
package com.quarotec.easyloan.ui.about;

import com.quarotec.easyloan.mvp.LoadingView;

public interface AboutView extends LoadingView {
}
