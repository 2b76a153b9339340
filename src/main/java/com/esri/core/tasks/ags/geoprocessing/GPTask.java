/*
 * Common superclass of the geoprocessing tasks, adding to d_2 an array of messages and accessors
 * for service and task information. Both constructors pass the task parameters, full service URL,
 * credentials and an optional listener straight to d_2. T is the result type that the listener is
 * typed with.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.d_2;
import com.esri.core.io.UserCredentials;

/**
 * Superclass for all Geoprocessing Tasks.
 *
 * @param <T> Return type
 */
abstract class GPTask<T> extends d_2<T> {
    private static final long serialVersionUID = 1L;

    /**
     * Protected so subclasses can store the messages of their latest run; null until one does.
     */
    protected GPMessage[] _messages;

	/**
	 * Construct the base class in preparation for use of GPTask.
	 * @param taskParameters task parameters for this GP task.
	 * @param serviceURLFull full service URL, like http://.
	 * @param userCredentials the user credentials needed.
	 */
    public GPTask(GPTaskParameters taskParameters,
			String serviceURLFull, UserCredentials userCredentials) {
		super(taskParameters, serviceURLFull, userCredentials);
	}

    /**
     * Construct the base class in preparation for use of GPTask.
     * @param taskParameters task parameters for this GP task.
     * @param serviceURLFull full service URL, like http://.
     * @param userCredentials the user credentials needed.
     * @param taskListener the listener to mark action completes (works async) happen.
     */
    public GPTask(GPTaskParameters taskParameters,
			String serviceURLFull, UserCredentials userCredentials,
			TaskListener<T> taskListener) {
		super(taskParameters, serviceURLFull, userCredentials, taskListener);
	}


   	public native GPServiceInfo getServiceInfo();

    /**
     * Returns the name and description of the Geoprocessing task.
     * @return the name and description of the task.
     */
	public native GPTaskInfo getTaskInfo();

    /**
     * Returns the messages that are associated with the GPJobResource returned from the latest execution
     * of this GPTask
     * @return An array of messages associated with the Task from the latest execution of the GPTask.
     */
    public GPMessage[] getMessages() {
        // Returns the stored array itself, not a copy, so a caller's changes affect what later
        // calls see.
        return _messages;
    }

    static {
        int [] array = {3174,3175,3176,3177,3178};
        fixHelper.fixfunc(array);
    }

}
