/*
 * Flashes a firmware file to a GT5 over a serial port on a worker thread started by start(). run()
 * opens the port, saves its name to gt5.ini, waits for a '.' from the unit and answers with a
 * bootloader command. It then waits for a "..." burst, whose remainder decides the GT51 flag
 * handed to YModem, and sends the file. The thread field doubles as the cancel flag: stop() nulls
 * it and closes the port, and every wait loop checks it. A short-lived blinking thread shows
 * success or failure, closes the port and re-enables the window's bar.
 */
package control;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.swing.UIManager;

import model.transfer.YModem;

import org.ini4j.Wini;

import view.FwUpdateProcess;
import view.MainPanel;
import view.WindowFrame;
import view.speechpack.InfoDialogContent;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * Class for updating and flashing GT5 firmware.
 * Class provides functions for updating GT5 firmware
 * along with corresponding GUI elements.
 */
public class FirmwareUpdate implements Runnable {
    private boolean debug = false;
    /**
     * Handle of the worker, also read as "keep going"; it is volatile because stop() and the
     * blinking threads clear it from other threads.
     */
    private volatile Thread thread = null;
    private FwUpdateProcess panel;
    private String comPort;
    private String fileName;
    /**
     * Shared by both handshake waits: set when a wait is satisfied and reset to false between
     * them.
     */
    private boolean ready = false;
    private WindowFrame mainFrame;

    public FirmwareUpdate(String port, String file, 
            FwUpdateProcess panel, WindowFrame frame){
        this.comPort = port;
        this.fileName = file;
        this.panel = panel;
        this.mainFrame = frame;
    }
    
    /**
     * Method for fullfilling firmware upload
     */
    @Override
    public void run() {
        // Sets the Nimbus orange key to green before repainting; the failure blinker later sets
        // the same key to red.
        UIManager.put("nimbusOrange", Color.GREEN);
        mainFrame.setBarEnabled(false);
        panel.repaint();

        // For any other language the panel's texts are left as they are.
        if(PanelContent.getLang() == Language.GERMAN){
            panel.getStartText().setText("Bitte schalten Sie das GT5 jetzt ein . . . ");
            panel.setProgressText("Update läuft:");
            panel.setfinishedLabelText("Beendet!");
            panel.setfailedLabelText("Fehler! Bitte erneut versuchen.");
            panel.setCancelButtonText("Abbrechen");
        }
        panel.getStartText().setVisible(true);
        panel.getProgressText().setVisible(false);
        panel.getProgressBar().setValue(0);
        panel.getProgressBar().setVisible(false);
        panel.getFailedLabel().setVisible(false);
        panel.getFinishedLabel().setVisible(false); 
        // Starts true and is cleared only when "rt)" follows the "..." in the same read; YModem
        // receives it as its last argument.
        boolean GT51;
        // Nothing happens when run() is called without start(), since thread is still null then.
        if(thread != null){
            boolean portFailed = !Communication.openPort(comPort);
            
            // A failed open clears thread, so both handshake loops and the transfer are skipped
            // and only the failure blinker at the end runs.
            if(portFailed)
                thread = null;
            
            // Runs whether or not the open succeeded, so the chosen name is stored either way.
            savePort();
            while(!ready && thread != null){
                // Each read yields 512 chars, zero-filled past what arrived, so a quiet port gives
                // a scan over zeros and the loop polls again at once.
                char[] inputStream = Communication.getCharDataFromPort();
                int counter = 0;

                while(!ready && counter<inputStream.length){
                    char temp = inputStream[counter++];
                    if(temp == '.'){
                        // Sent once, on the first '.' seen; the rest of that read is not looked
                        // at.
                        byte[] sendBootloaderCommand = {99,49};
                        Communication.sendMessagetoPort(sendBootloaderCommand);
                        ready = true;
                    }
                }
            }

            ready = false;
            GT51 = true;
            while(!ready && thread != null){
                char[] inputStream = Communication.getCharDataFromPort();
                int counter = 0;

                // The bound leaves room for two look-ahead chars, and counter is advanced a second
                // time inside the condition. For ".x...", index 0 is '.', index 1 fails, counter
                // is then 2, and indices 2 to 4 match.
                while(!ready && counter<inputStream.length - 2){
                    char temp = inputStream[counter++];
                    if(temp == '.' && inputStream[counter++]=='.'
                            && inputStream[counter]=='.'){
                        ready = true;

                        // The rest of the same read is searched for "rt)"; setting counter to the
                        // length ends this loop, and ready ends the outer ones.
                        while(counter<inputStream.length - 2){
                            temp = inputStream[counter++];
                            if(temp == 'r' && inputStream[counter]=='t' && inputStream[counter+1]==')'){
                                if(debug){
                                    System.out.println("Found GT5!");
                                }
                                GT51 = false;
                                counter = inputStream.length;
                            }
                        }
                    }
                }
            }

            boolean finished = false;
            // Skipped when the open failed or stop() was called during the waits, which leaves
            // finished false.
            if(thread != null){
                     
                if(PanelContent.getLang() == Language.GERMAN){
                    panel.getStartText().setText("Bitte schalten Sie das GT5 jetzt ein . . . OK! GT5 erkannt.");
                }
                else{
                    panel.getStartText().setText("Please power on the unit now . . . OK!  Found GT5 unit.");
                }
                mainFrame.repaint();
                try {
                    // Half-second pause with the recognition text on screen before the progress
                    // bar appears; an interrupt only shortens it.
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                } 
                panel.getProgressText().setVisible(true);
                panel.getProgressBar().setVisible(true);
                panel.getCancelButton().setEnabled(false);
                
                // The YModem works on the streams of the port opened above and drives the panel's
                // progress bar.
                YModem modem = new YModem(Communication.getInputStream(),
                        Communication.getOutputStream(), panel.getProgressBar(), GT51);

                UIManager.put("ProgressBar.foreground", Color.GREEN);

                try {
                    // An IOException shows the I/O error dialog and an interrupt is ignored; both
                    // leave finished false, which leads to the failure branch.
                    finished = modem.send(fileName);
                } catch (IOException ex) {
                    InfoDialogContent.showIOError(mainFrame);
                } catch (InterruptedException ex) { }
            } 

            if(finished&&thread!=null){
                // Toggles the finished label nine times at 200 ms, about 1.8 s, ending visible
                // since it started hidden. It then sends the closing command, closes the port,
                // waits 1 s and shows a new MainPanel.
                Thread blinky=new Thread("Finished"){
                    @Override
                    public void run() {
                        for (int i=0;i<9;i++){
                            panel.getFinishedLabel().setVisible(!panel.getFinishedLabel().isVisible());
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException ex) {
                            }                            
                        }
                        
                        byte[] sendBootloaderCommand = {99,51};
                        Communication.sendMessagetoPort(sendBootloaderCommand);

                        Communication.closePort();
                        thread = null;
                        
                        try {
                           Thread.sleep(1000);
                        } catch(InterruptedException ex ) { }
                        
                        mainFrame.setBarEnabled(true);
                            mainFrame.initEmbededPanel(new MainPanel(mainFrame));
                            mainFrame.repaint();
                    }
                };
                blinky.start();
            }
            else if(thread!=null||portFailed){
                Thread blinky=new Thread("Failed"){
                    @Override
                    public void run() {
                        for (int i=0;i<9;i++){
                            // The failed label, hidden at the start, ends visible after nine
                            // toggles.
                            UIManager.put("nimbusOrange", Color.RED);
                            panel.repaint();
                            panel.getFailedLabel().setVisible(!panel.getFailedLabel().isVisible());
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException ex) {
                            }                            
                        }
                        Communication.closePort();
                        thread = null;
                        mainFrame.setBarEnabled(true);
                    }
                };
                blinky.start();
            }           
        }
    }

    /**
     * Method for starting firmware update thread
     */
    public synchronized void start() {
        // Set before starting so that run() sees a non-null handle.
        thread = new Thread( this );
        thread.start();
    }

    /**
     * Method for stopping firmware update thread
     */
    public synchronized void stop() {
        // Clearing thread ends the handshake loops at their next check, and with the port closed
        // Communication's reads return no data.
        thread = null;
        if(Communication.isSerialPortOpen){
            Communication.closePort();
        }
    }  
    
    /**
     * Stores comPort under section GT5_config, key defaultPort, in gt5.ini in the working
     * directory, creating the file if needed; null or empty names are skipped and write errors are
     * only printed.
     */
    private void savePort(){
        if(comPort!=null&&!comPort.isEmpty()){
            try {
                File ini = new File("gt5.ini");
                if(!ini.exists()){
                    ini.createNewFile();
                }
                Wini wini = new Wini(ini);
                wini.put("GT5_config", "defaultPort", comPort);
                wini.store();
                
            } catch (IOException ex) {
                    System.out.println("Error! Could not write defaultPort"
                            + " to .ini file.");
            }
        }
    }
}
