/*
 * Service base that satisfies IBaseView with no-op feedback methods, so presenters and models can
 * use a service as their view without any UI. sendEvent still posts to the shared event bus, as
 * fragments do.
 */
package com.renvovel.student.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renvovel.student.event.BusProvider;

/**
 * Service基类
 */
public class BaseService extends Service implements IBaseView {

	protected final String TAG = getClass().getSimpleName();

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service can only be started.
		return null;
	}

	@Override
	public void showProgress(boolean cancel, String text) {

	}

	@Override
	public void showProgress(String text) {

	}

	@Override
	public void showProgress() {

	}

	@Override
	public void showProgress(boolean cancel) {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void hideProgressSuccess(String text) {

	}

	@Override
	public void hideProgressFailure(String text) {

	}

	@Override
	public void showToast(int resId) {

	}

	@Override
	public void showErrorToast(String msg) {

	}

	@Override
	public void showRightToast(String msg) {

	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void cancelToast() {

	}

	@Override
	public void close() {

	}

	@Override
	public <T extends BaseEvent> void sendEvent(T event) {
		BusProvider.getBusInstance().post(event);
	}
}
