/*
 * Extracts one frame from bytes that arrive in pieces: a 0x24 marker, a length byte, then that
 * many payload bytes. processArray keeps its position in fields between calls and returns the
 * marker plus payload, without the length byte; isFinished turns true once the payload is
 * complete.
 */
package control;

import java.util.ArrayList;

/**
 * Class for receiving and pocessing data
 * from receiver modules
 */
public class Receiver {
    private boolean isFinished;
    private boolean startToRead;
    private boolean processing;
    private int arrayLength = 0;
    
    public Receiver(){
        isFinished = false;
        startToRead = false;
        processing = false;
    }
    
    public boolean isFinished() {
        return isFinished;
    }
    
    /**
     * method for data processing of received byte[]
     * @param byteArray     received data
     * @return              output - to be processed
     */
    public Byte[] processArray(byte[] byteArray){
        int length = 0;
        if(byteArray!=null){
            length = byteArray.length;
        }
        ArrayList<Byte> buffer = new ArrayList<>();
        for(int i=0;i<length;i++){
            // For 0x24 0x02 0x41 0x42 the result is 0x24 0x41 0x42; bytes before the first marker
            // are skipped.
            if(!processing&&!startToRead&&byteArray[i]==(byte)0x24){
                startToRead = true;
                buffer.add(byteArray[i]);
            }
            else if(startToRead){
                arrayLength = byteArray[i]&0xFF;
                startToRead = false;
                processing = true;
            }
            else if(processing&&arrayLength>0){
                buffer.add(byteArray[i]);
                arrayLength--;
            }
            // A length byte of 0 completes at once, with only the marker.
            if(processing&&arrayLength==0){
                Byte[] dataArray = new Byte[buffer.size()];
                buffer.toArray(dataArray);
                isFinished = true;
                return dataArray;
            }
        }
        Byte[] dataArray = new Byte[buffer.size()];
        buffer.toArray(dataArray);
        return dataArray;
    }
}
