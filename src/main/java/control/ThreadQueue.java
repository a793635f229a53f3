package control;

import control.comactions.Action;

import java.util.TimerTask;

import view.WindowFrame;

/**
 * Class for queueing an action in the outbound data
 * to wait for response from GT5 unit
 */
public class ThreadQueue extends TimerTask {

    private Action action;
    private WindowFrame mainFrame;
    private boolean run = true;
    
    public ThreadQueue(Action action, WindowFrame window) {
        this.action=action;
        mainFrame = window;
    }

    /**
     * Method to run queueing loop
     */
    @Override
    public void run() {
            // Each timer tick adds the same action to the queue of the thread returned by
            // mainFrame.getThread(). stopQueuing stops the adding but does not cancel the timer
            // task.
            if (run&&mainFrame.getThread()!=null&&action!=null) {
                mainFrame.getThread().addAction(action);    
            }
    }
    
    /**
     * Stop queuing
     */
    public void stopQueuing() {
        run = false;
    }

}
