/*
 * Runs a worker that handles traffic to the GT5: queued Actions are taken in order and retried,
 * and when the queue is empty a Ping is sent about once a second to watch the link. Each Action is
 * started with this object. The two send methods write a command, then poll Communication and
 * assemble one reply frame through a fresh Receiver, holding a shared lock. Live-data actions go
 * back on the queue while streaming is on. stop() drains the remaining actions on its caller's
 * thread, then clears the worker handle and closes the port.
 */
package control;

import control.comactions.Action;
import control.comactions.Ping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JOptionPane;

import view.MainPanel;
import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * Class handles a queue and sends commands via communication class to GT5
 */
public class SendThread implements Runnable{

    /**
     * Doubles as the run flag: the loop in run() exits once it is null or the port is closed.
     */
    private volatile Thread thread = null;
    public Thread getThread() {
        return thread;
    }
    /**
     * Volatile so that a change made on another thread is seen by the loop in run().
     */
    private volatile boolean streamingLiveData = false;
    private Action pingAction;
    private WindowFrame mainFrame;
    private Queue<Action> threadQueue;
    byte pingOnNextEvent = 0;
    
    private boolean reboot = false;
    private boolean init = false;
    private boolean debug = false;
    
    /******this time is needed for delay ********/
    private final int SLEEP_TIME = 1000;
    /**
     * Maximum attempts per queued action in run(); stop() uses its own limit of five.
     */
    private int DELAY_COUNT = 20; // Anzahl der Abfragen
    /**
     * One command and its reply at a time on the port: stop() runs the queued actions on its
     * caller's thread while the send thread may still be in the middle of one.
     */
    private static final Object PORT = new Object();

    public SendThread(WindowFrame window) {               
        mainFrame = window;
        pingAction = new Ping(mainFrame);   
        threadQueue = new ConcurrentLinkedQueue<>();
    }

    @Override
    public void run() {
        int pingTry = 0;
        while (thread != null && Communication.isSerialPortOpen) {
            if (threadQueue.isEmpty()) {
                // An empty queue means idle: a Ping is sent, then the loop sleeps one second.
                boolean ping=pingAction.start(this);
                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException ex) {
                    System.out.println("Error! Pausing ping thread failed.");
                }
                 
                if(debug){
                    System.out.println("Ping = " + ping);
                }
                
                // pingTry counts consecutive failures; any success resets it to 0.
                if(!ping){// if Error: Ping = false
                    if(debug){
                        System.out.println("Ping failed!");
                    }
                    pingTry++;
                }
                else{
                    pingTry = 0;
                }
                // The sixth failure in a row (pingTry 6) disconnects, returns to a fresh MainPanel
                // and shows a lost-connection dialog.
                if(!ping&&pingTry>5){
                    mainFrame.disconnect();
                    mainFrame.initEmbededPanel(new MainPanel(mainFrame));
                    if(PanelContent.getLang() == Language.GERMAN){
                        JOptionPane.showMessageDialog(mainFrame, "Fehler!"
                            + " Kommunikation mit dem GT5 nicht möglich.", 
                            "Verbindung verloren", 
                            JOptionPane.ERROR_MESSAGE);
                    }
                    else{
                        JOptionPane.showMessageDialog(mainFrame, "Error!"
                            + " Communication with GT5 unit failed.", 
                            "Connection lost", 
                            JOptionPane.ERROR_MESSAGE);
                    }
                }
            } 
            else {

                Action nextAction = threadQueue.poll();
                
                if(debug){
                    System.out.println(nextAction.getClass());
                }
                
                boolean success = false;
                int delayScale=0;

                // retry the action; live data pauses before every third attempt
                while (!success && delayScale < DELAY_COUNT) {
                    // With DELAY_COUNT 20, a live-data action sleeps before attempts 3, 6, 9, 12,
                    // 15 and 18, so it can wait six seconds in all before giving up.
                    delayScale++;
                    
                    if(nextAction.isLiveData()&&delayScale%3==0){
                        try{
                            Thread.sleep(SLEEP_TIME);
                        } catch (InterruptedException ex) {
                            System.out.println("Error! Pausing ping thread failed.");
                        }
                    }
                    
                    success = nextAction.start(this);
                }
                
                // A failed live-data action while streaming only turns streaming off, so it is not
                // requeued; any other failure disconnects.
                if (!success) {
                    nextAction.showErrorMessage();
                    if(isStreamingLiveData() && nextAction.isLiveData()){
                        streamingLiveData = false;
                    }
                    else{
                        mainFrame.disconnect();
                    }
                }
                
                // Requeued at the tail so other queued actions get a turn; the 100 ms pause sets
                // the pace of live data.
                if (nextAction.isLiveData() && streamingLiveData) {
                    threadQueue.add(nextAction);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        System.out.println("Error! Pausing ping thread failed.");
                    }
                }                
            }
        }

    }

    public synchronized void start() {
        // The check keeps a second start from creating another worker while one is running.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public synchronized boolean stop() {
        // The main panel stays disabled until the port is closed and is enabled again at the end.
        mainFrame.getMainPanel().setEnabled(false);
        // Turning streaming off first keeps run() from requeuing a live action it is handling.
        if (streamingLiveData) {
            streamingLiveData = false;
        }
        if (thread != null) {

            if (Communication.isSerialPortOpen) {
                
                // The remaining actions are sent here, with up to five attempts each (delayScale 1
                // to 5); failures are only printed in debug mode.
                while(!threadQueue.isEmpty()) {
                    Action nextAction=threadQueue.poll();

                    boolean success = false;
                    int delayScale=1;
            
                    while (!success && delayScale < 6){            
                        success = nextAction.start(this);
                        delayScale++; 
                        
                        if(!success && debug){
                            System.out.println("delayScale_failed@SendThread = "+(delayScale-1));
                        }
                    }
        
                    // A pending reboot clears thread, which makes run() exit; init swaps in a
                    // fresh Ping and is then reset.
                    if(reboot){
                        thread = null;
                    }
                    else if(init){
                        pingAction = new Ping(mainFrame);         
                        init = false;
                    }
                }
            }

        }
        // Cleared in every case before the port is closed, so run() leaves its loop at its next
        // check.
        thread = null;
        Communication.closePort();
        mainFrame.getMainPanel().setEnabled(true);
        mainFrame.getMainPanel().refresh();
        mainFrame.repaint();
        return true;
    }

    public void setReboot(boolean reboot) {
        this.reboot = reboot;
    }

    public void setInit(boolean init){
        this.init=init;
    }
    
    public void setStreamingLiveData(boolean streamingLiveData) {
        this.streamingLiveData = streamingLiveData;     
    }

    public synchronized void addAction(Action newAction) {
        threadQueue.offer(newAction);
    }
    
    /**
     * Polls up to 10 times, waiting 50 ms before each read so that the reply has time to arrive,
     * and stops early once a whole frame has arrived. The result may be partial or empty.
     */
    public Byte[] sendCommandAndReceive(byte[] send){
        // Holding PORT for the whole exchange keeps another caller from interleaving its command
        // or taking the reply bytes.
        synchronized (PORT) {
            Byte[] newArray;
        
            Receiver receive = new Receiver();
        
        
            boolean isFinished = false;
            int exitCounter = 0;
        
            // sendMessagetoPort returns false when the port is closed, and then the loop below does
            // not run and an empty array comes back; or when writing fails.
            if (!Communication.sendMessagetoPort(send)) {
                if(PanelContent.getLang() == Language.GERMAN){
                    JOptionPane.showMessageDialog(
                            mainFrame.getMainPanel(), 
                            "Anschluss kann nicht geöffnet werden.", 
                            "Fehler!", 
                            JOptionPane.ERROR_MESSAGE);
                }
                else{
                    JOptionPane.showMessageDialog(
                            mainFrame.getMainPanel(), 
                            "Could  not open port.", 
                            "Error!", 
                            JOptionPane.ERROR_MESSAGE);                
                }
            }
            ArrayList<Byte> receivedCommand = new ArrayList<>();
            // Collecting 256 bytes also ends the loop, besides a complete frame or ten polls.
            while(Communication.isSerialPortOpen && receivedCommand.size() < 256 && exitCounter < 10){
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) { }
                byte[] receiveArray = Communication.getDataFromPort();
                // The Receiver keeps its state between polls, so a frame split over two reads is
                // joined.
                newArray = receive.processArray(receiveArray);
                receivedCommand.addAll(Arrays.asList(newArray));
                isFinished = receive.isFinished();
                if(isFinished){
                    exitCounter = 10;
                }
                else{
                    exitCounter++;
                }  
            }  
            newArray = new Byte[receivedCommand.size()];
            receivedCommand.toArray(newArray);
            return newArray;
        }
    }

    /**
     * Same exchange as sendCommandAndReceive with a longer wait: up to 50 polls 500 ms apart,
     * about 25 s in all.
     */
    public Byte[] sendReceiverScan(byte[] send){
        synchronized (PORT) {
            Byte[] newArray;
        
            Receiver receive = new Receiver();
        
        
            boolean isFinished = false;
            int exitCounter = 0;
        
            if (!Communication.sendMessagetoPort(send)) {
                if(PanelContent.getLang() == Language.GERMAN){
                    JOptionPane.showMessageDialog(
                            mainFrame.getMainPanel(), 
                            "Anschluss kann nicht geöffnet werden.", 
                            "Fehler!", 
                            JOptionPane.ERROR_MESSAGE);
                }
                else{
                    JOptionPane.showMessageDialog(
                            mainFrame.getMainPanel(), 
                            "Could  not open port.", 
                            "Error!", 
                            JOptionPane.ERROR_MESSAGE);                
                }
            }
            ArrayList<Byte> receivedCommand = new ArrayList<>();
            while(Communication.isSerialPortOpen && receivedCommand.size() < 256 && exitCounter < 50){
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) { }  
                byte[] receiveArray = Communication.getDataFromPort();
                newArray = receive.processArray(receiveArray);
                receivedCommand.addAll(Arrays.asList(newArray));
                isFinished = receive.isFinished();
                if(isFinished){
                    exitCounter = 50;
                }
                else{
                    exitCounter++;
                }  
            }  
            newArray = new Byte[receivedCommand.size()];
            receivedCommand.toArray(newArray);
            return newArray;
        }
    }
    
    /**
     * Read by run() to decide whether a failed live-data action only ends streaming.
     */
    public boolean isStreamingLiveData() {
        return streamingLiveData;
    }

}
