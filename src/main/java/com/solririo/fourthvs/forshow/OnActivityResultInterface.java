/*
 * Callback that lets a pushed screen hand one result back to its caller.
 */
package com.solririo.fourthvs.forshow;

/**
 * 结果回调接口
 */
public interface OnActivityResultInterface {
	void onResult(Object o);
}
