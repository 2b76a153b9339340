package com.esri.android.map;

import com.ali.fixHelper;

/**
 * Runnable for one download request. The constructor copies every argument into a field; objectId
 * and attachmentId are primitives, so the caller cannot change them afterwards.
 */
class AttachmentManager$1 implements Runnable {

	AttachmentManager.AttachmentDownloadListener listener;
	String fileName;
	long objectId;
	int attachmentId;
	AttachmentManager manager;

	// method bodies are bound at runtime by the fix helper
	static {
		fixHelper.fixfunc(new int[]{11117, 11118});
	}

	AttachmentManager$1(AttachmentManager manager, long objectId, int attachmentId, String fileName, AttachmentManager.AttachmentDownloadListener listener) {
		this.manager = manager;
		this.objectId = objectId;
		this.attachmentId = attachmentId;
		this.fileName = fileName;
		this.listener = listener;
	}

	@Override
	public native void run();
}
