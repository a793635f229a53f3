package control.comactions;

import control.SendThread;

/**
 * Abstract class to set up callable events on a Queue, these events will be
 * called when actions are added.
 */
public abstract class Action {

	/**
	 * Starts COM Interaction with GT5.
	 * 
	 * @param thread
	 *            thread used to send commands and receive responses
	 * @return: Returns TRUE or FALSE depending on success
	 */
	public boolean start(SendThread thread) {
		// The default reports failure, so an action that does not override start always fails.
		return false;
	}

	/**
	 * Must be implemented if start() could return FALSE.
	 */
	public void showErrorMessage() {
	}
	
	/**
	 * GetChannelData overrides this to return true; the default marks an action as not live data.
	 */
	public boolean isLiveData(){
		return false;
	}
}
