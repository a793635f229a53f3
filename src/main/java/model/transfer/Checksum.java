package model.transfer;

public class Checksum {

	private boolean isValid = false;

	public Checksum(Byte[] dataArray) {

		// error detection: 16-bit sum of the payload compared with the trailing two bytes
		int compareCRC = 0;
		char crc = 0;
		int length = dataArray.length;

		for (int i=1; i<length-2; i++){
			crc += (dataArray[i] & 0xff);
		}
		if (length >=2) {
			compareCRC = (dataArray[length-2] <<8) & 0xff00;
			compareCRC |= (dataArray[length-1] & 0xff);
		}
		isValid = compareCRC == crc;
	}

	public boolean isValid() {
		return this.isValid;
	}

}
