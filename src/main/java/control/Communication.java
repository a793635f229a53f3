package control;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * Class manages the serial port for communication
 * with GT5 using data transfer rate of 57600 BAUD
 * and further details relevant for serial data transfer.
 */
public class Communication {

    /**
     * All state is static and shared by every caller. serialPortId is set by openPort alone:
     * the port it opened, or after a failed open the last port it looked at. The other port
     * scans keep their identifiers to themselves.
     */
    static CommPortIdentifier serialPortId;
    static Enumeration enumComm;
    static SerialPort serialPort;
    static OutputStream outputStream;
    static InputStream inputStream;

    /**
     * boolean, value=true, if port of GT5 is open,
     * value=false else
     */
    public static boolean isSerialPortOpen = false;
    /**
     * These values go straight into setSerialPortParams: 57600 baud, 8 data bits, 1 stop bit,
     * parity 0 for none.
     */
    final static int BAUDRATE = 57600;
    final static int DATA_BITS = 8;
    final static int STOP_BITS = 1;
    final static int PARITY = 0;
    
    /**
     * Opens and initializes communication with GT5
     * using the port name passed via the argument
     * 
     * @param portName Name of port to be opened for communication with GT5
     * @return          true, if opening port was successful;
     *                  false else
     */
    public static boolean openPort(String portName) {
        boolean foundPort = false;

        // The loop stops on the first matching name, leaving serialPortId on that identifier for
        // the open call below.
        enumComm = CommPortIdentifier.getPortIdentifiers( ); // get identifiers of all ports

        while(enumComm.hasMoreElements( ) && !foundPort) {
            serialPortId = (CommPortIdentifier) enumComm.nextElement( ); // get next port identifier

            if (serialPortId != null) {
                String portNameString = serialPortId.getName( );
                if (portNameString != null) {
                    // portName must not be null whenever at least one port is listed, because
                    // equals is called on it.
                    if(portName.equals(portNameString))	{// check for the passed port name
                        foundPort = true;
                    }
                }
            }
        }

        if (!foundPort) {
            return false;
        }


        try {
            // Waits up to 1000 ms for another owner to release the port; if it is still held,
            // PortInUseException makes this return false.
            serialPort = (SerialPort) serialPortId.open("Öffnen und Senden", 1000); // create serial port from port identifier
        } catch (PortInUseException e) {
            return false;
        }

        if(serialPort != null) {
            try {
                // The listener is registered, but data-available notification is switched off
                // below, so replies are read by polling instead of through events.
                serialPort.addEventListener(new PortListener()); // add event listener to port
            }
            catch (TooManyListenersException e) {
                System.out.println("TooManyListenersException für Serialport");
            }

            serialPort.notifyOnDataAvailable(false); // no notification of incoming data

            // initialize serial port parameters
            try {
                // A failure to add the listener is only printed. A port that refuses the
                // parameters is closed again, and the open fails.
                serialPort.setSerialPortParams( BAUDRATE, DATA_BITS, STOP_BITS, PARITY );
            }
            catch (UnsupportedCommOperationException e) {
                System.out.println("Konnte Schnittstellen-Paramter nicht setzen");
                serialPort.close();
                return false;
            }

            // Every send and read method checks this flag first.
            isSerialPortOpen = true;
            return true;
        }
        else // if the port could not be opened
            return false;
    }

    /**
     * closes port of GT5
     */
    public static void closePort() {
        // Calling this on a closed port does nothing. If closing a stream throws, the flag stays
        // true.
        if(isSerialPortOpen) {

            try {
                serialPort.getInputStream().close();
                serialPort.getOutputStream().close();
                serialPort.close();
                isSerialPortOpen = false;
            } catch (IOException ex) {
                Logger.getLogger(Communication.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * searches for port with the name passed as an argument
     * 
     * @param portName  port name to search for
     * @return          true if port was found;
     *                  false else
     */
    public static boolean containsPort(String portName) {
        enumComm = CommPortIdentifier.getPortIdentifiers( ); // get identifiers of all ports

        while ( enumComm.hasMoreElements( ) ) {
            CommPortIdentifier serialPortId = (CommPortIdentifier)enumComm.nextElement( ); // get next port identifier

            // Unlike openPort, this has no null checks on the identifier or its name.
            if ( serialPortId.getName().equals(portName) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * finds all ports on the system
     * and stores all serial ports into a data structure
     * for futher use
     * 
     * @param boxContent    combobox for storing found ports
     */

    public static void refreshPort(JComboBox boxContent) {
        boxContent.removeAllItems(); // clear all previous items
        enumComm = CommPortIdentifier.getPortIdentifiers( ); // get identifiers of all ports

        while(enumComm.hasMoreElements( )) {
            CommPortIdentifier serialPortId = (CommPortIdentifier) enumComm.nextElement( ); // get next port identifier

            // Only serial ports are listed, so the box count can be compared with the serial-only
            // count in updatePorts.
            if (serialPortId.getPortType() == CommPortIdentifier.PORT_SERIAL) { // check for port type serial
                boxContent.addItem( serialPortId.getName() );
            }
        }
    }

    /**
     * Empty until setDefault, updatePorts or setDefaultPort assigns a name.
     */
    static String defaultPort = "";

    /**
     * checks for updated serial ports (which changed due to
     * new connections)
     * 
     * @param portComboBox      combobox which lists all found ports
     * @param dialog            frame for error messages
     * @return                  true, if an update was found;
     *                          false else
     */
    public static boolean updatePorts(JComboBox portComboBox, JDialog dialog) {
        // A change is detected only by comparing the number of serial ports with the box's item
        // count. If one port disappears and another appears between calls, the counts match and
        // nothing changes.
        enumComm = CommPortIdentifier.getPortIdentifiers( ); // get identifiers of all ports
        int numberOfPorts = 0;

        while ( enumComm.hasMoreElements( ) ) {
            CommPortIdentifier serialPortId = (CommPortIdentifier)enumComm.nextElement( ); // get next port identifier

            if ( serialPortId!=null && serialPortId.getPortType() == CommPortIdentifier.PORT_SERIAL ) { // check for serial port type
                numberOfPorts++;
            }
        }

        // Adds and selects only the first unknown port, then returns true; a second new port is
        // picked up on a later call.
        if(numberOfPorts > portComboBox.getItemCount()){ // more ports found    
       
            enumComm=CommPortIdentifier.getPortIdentifiers( ); // get identifiers of all ports

            while(enumComm.hasMoreElements( )) {
                CommPortIdentifier serialPortId = (CommPortIdentifier) enumComm.nextElement( ); // get next port identifier

                if (serialPortId.getPortType() == CommPortIdentifier.PORT_SERIAL) { // check for serial port type
                    boolean alreadyKnown = false;
                    String portIdentifier = serialPortId.getName();
                    
                    for(int i = 0; i < portComboBox.getItemCount(); i ++ ){ // read name of next serial port
                        if(portIdentifier.equals(portComboBox.getItemAt(i))) { // check if port to be added is already known to combobox
                            alreadyKnown = true;
                            break;
                        }
                    }

                    if(!alreadyKnown){ // if newly found port was actually new (so not shown in combobox before)
                        portComboBox.addItem(portIdentifier); // add newly found port to combobox
                        portComboBox.setSelectedItem(portIdentifier);
                        defaultPort = portIdentifier;
                        return true;
                    }
                }
            }
        }        
        else if(numberOfPorts < portComboBox.getItemCount()){ // less ports found
            // With fewer ports the whole list is rebuilt, which also drops the current selection,
            // and the method still returns false.
            refreshPort(portComboBox); // refresh available ports and add them to the combobox
            if(PanelContent.getLang() == Language.GERMAN){
                JOptionPane.showMessageDialog(dialog, "Interface wurde entfernt!","",JOptionPane.INFORMATION_MESSAGE);
            }
            else{
                JOptionPane.showMessageDialog(dialog, "Interface removed!","",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        return false;
    }

    /**
     * writes the byte array passed as an argument to
     * the open serial port
     * 
     * @param byteArray command to be sent (in byte array form)
     * @return          true, if the message was sent successfully;
     *                  false else
     */
    public static boolean sendMessagetoPort(byte[] byteArray){


        if (!isSerialPortOpen) {
            return false;
        }

        //sending data over serialPort
        try {
            // Each send fetches the port's output stream and closes it after writing.
            outputStream = serialPort.getOutputStream();
            outputStream.write(byteArray);
            outputStream.close();
        } catch (IOException e) {
            System.out.println("Fehler beim Senden");
            return false;
        }
        return true;
    }

    /**
     * reads available reply from port of GT5
     * 
     * @return  the reply as a byte[]
     */
    public static byte[] getDataFromPort(){
        // Returns null when the port is closed, nothing is waiting, or reading fails. Otherwise
        // the array is sized by available() at that moment.
        byte[] data = null;
        if (isSerialPortOpen) {
            try {
                inputStream = serialPort.getInputStream();    
                int count = inputStream.available();
                if(count > 0) {
                    data = new byte[count];
                    inputStream.read(data);
                }
                inputStream.close();
            }
            catch (IOException ex) {
                System.out.println("Fehler beim Lesen empfangener Daten!");
            }
        }
        return data;
    }

    /**
     * reads available reply from port of GT5
     * 
     * @return  the reply as a char[]
     */
    public static char[] getCharDataFromPort(){
        // Always returns 512 chars. Slots the read does not fill stay zero, so a closed port gives
        // 512 NUL chars.
        byte[] data = new byte[512];

        if (isSerialPortOpen) {
            try {
                inputStream = serialPort.getInputStream();                       
                if(inputStream.available() > 0) {
                    inputStream.read(data);
                }
                inputStream.close();

            }
            catch (IOException ex) {
                System.out.println("Fehler beim Lesen empfangener Daten!");
            }
        }
        char[] charArray = new char[data.length];
        for (int i=0; i<data.length;i++){
            charArray[i]=(char)(data[i]&0xFF);
        }
        return charArray;

    }

    /**
     * method to get input stream ofn open serial port
     * 
     * @return  input stream of the open serial port
     */
    public static InputStream getInputStream(){
        // Null when the port is closed or the stream cannot be obtained.
        try {
            if(!isSerialPortOpen)
                return null;    
            return serialPort.getInputStream();  
        } catch (IOException ex) {
            Logger.getLogger(Communication.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * method to get output stream of open serial port
     * 
     * @return  output stream of the open serial port
     */
    public static OutputStream getOutputStream(){
        try {
            if(!isSerialPortOpen)
                return null; 
            return serialPort.getOutputStream();  
        } catch (IOException ex) {
            Logger.getLogger(Communication.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * method for retrieving the name of the serial port
     * 
     * @return  serial port name
     */
    public static String getSelectedPortName(){
        // Empty string if no port has been opened yet; after a failed open, the last port that
        // open looked at.
        String name = "";
        if(serialPortId != null)
            name= serialPortId.getName();
        return name;
    }

    /**
     * method for retrieving default serial port
     * 
     * @return  default serial port
     */
    public static String getDefaultPort() {
        return defaultPort;
    }

    /**
     * method to set default serial port.
     * For default any available serial port is selected
     */
    public static void setDefault(){
        boolean portFound = false;
        CommPortIdentifier serialPortId = null;
        enumComm=CommPortIdentifier.getPortIdentifiers( ); // get identifiers of all ports
        // Stops at the first serial identifier in enumeration order and takes its name as the
        // default.
        do{
            if(enumComm!=null&&enumComm.hasMoreElements()){
                serialPortId = (CommPortIdentifier)enumComm.nextElement( ); // get next port identifier
            }
            else{
                portFound = true;
            }
            if(serialPortId!=null&&serialPortId.getPortType() == CommPortIdentifier.PORT_SERIAL){
                defaultPort = serialPortId.getName();
                portFound = true;
            }
        }while(!portFound&&enumComm.hasMoreElements( ));
    }

    /**
     * method to determin default serial port
     * 
     * @param portName  default serial port name
     */
    public static void setDefaultPort(String portName) {
        defaultPort = portName;
    }  
}
