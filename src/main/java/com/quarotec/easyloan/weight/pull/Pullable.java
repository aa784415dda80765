/*
 * Lets PullToRefreshLayout ask its content view whether a pull may begin.
 */
package com.quarotec.easyloan.weight.pull;

public interface Pullable
{
	/**
	 * 判断是否已到顶部，可以下拉
	 */
	public boolean isAtTop();

}
