/*
 * Finishes a geodatabase job whose status is already known. It polls the job while that status is
 * Pending or InProgress, then downloads the result file when the final status is Completed or
 * CompletedWithErrors. The polling helper exists only while executeTyped is polling, so
 * setStatusCallback has an effect only during that window. getStatus returns the constructor's
 * status until polling returns a newer one.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFile;

class PollAndFetchGeodatabaseTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	private GeodatabaseStatusInfo _status;
	private PollingHelper<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status> _pollingHelper;

	static {
		fixHelper.fixfunc(new int[]{16416, 16417, 16418, 16419, 16420, 16421});
	}

	public PollAndFetchGeodatabaseTask(GeodatabaseStatusInfo status,
			UserCredentials requestCredentials) {
		// No request input or URL is passed; the status object carries what the task needs.
		super(null, null, requestCredentials);

		_status = status;
	}

	public PollAndFetchGeodatabaseTask(GeodatabaseStatusInfo status,
			UserCredentials requestCredentials,
			TaskListener<ServerFile> taskListener) {
		super(null, null, requestCredentials, taskListener);

		_status = status;
	}

	@Override
	public Object execute() throws Exception {
		return executeTyped();
	}

	public ServerFile executeTyped() throws Exception {
		ServerFile result = null;

		GeodatabaseStatusInfo status = null;
		_pollingHelper = new PollingHelper<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status>(_status,
				this.getRequestCredentials());

		// A CompletedWithErrors status given to the constructor throws here, so the later success
		// branch sees that status only when polling returned it. Failed and Completed statuses are
		// used as given, with no server call.
		switch (_status.getStatus()) {
		case InProgress:
		case Pending:
			status = _pollingHelper.poll();
			break;
		case CompletedWithErrors:
			throw _pollingHelper.getJobFailedException(_status.getStatusMessage());
		case Failed:
		case Completed:
		default:
			break;
		}

		// Without polling, status stays null and the constructor's status is kept.
		if (null != status) {
			_status = status;
		}
		
		_pollingHelper = null;

		GeodatabaseTaskHelper helper = new GeodatabaseTaskHelper();
		boolean isSuccess = false;
		switch (_status.getStatus()) {
		case InProgress:
			break;
		case Failed:
			break;
		case Pending:
			break;
		case Completed:
		case CompletedWithErrors:
			isSuccess = true;
			break;
		default:
			break;
		}

		// Only Completed or CompletedWithErrors downloads the replica file; Failed, InProgress and
		// Pending go to handleJobException instead.
		if (isSuccess) {
			result = helper.fetchReplicaFile(_status,
					this.getRequestCredentials());
		} else {
			String msg = null;
			helper.handleJobException(msg);
		}

		return result;
	}

	public void setStatusCallback(GeodatabaseStatusCallback callback,
			CallbackListener<?> errorListener) {

		if (null != _pollingHelper) {
			_pollingHelper.setStatusCallback(callback, errorListener);
		}
	}

	public GeodatabaseStatusInfo getStatus() {
		return _status;
	}

}
