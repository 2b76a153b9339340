package com.melrenia.android.main.service;

/**
 * A submit listener tied to one SubmitService, keeping a reference to that instance.
 */
class SubmitCallback implements UserService.SubmitListener {
	SubmitService service;

	SubmitCallback(SubmitService service) {
		this.service = service;
	}

	/**
	 * The records are uploaded and deleted: the service has nothing left to do.
	 */
	public void onSuccess() {
		service.stopSelf();
	}
}
