package model;

/**
 * This class represents a container for holding information of an associated GT5 heli controller.
 * On this mentioned container e.g. the program reads and writes the heli controller's version and other heli-related data.
 */
public class GT5 {

	/**
	 * The heli controller's version
	 */
	private Version gt5version;
	
	/**
	 * The heli controller's data, see {@link Data} Class
	 */
	private Data gt5Data;

	private final byte RECEIVER = 0;
	private final byte SERVOS = 1;
	private final byte SENSORS = 2;
	private final byte CURVES = 3;
	private final byte CONTROL_LOOP = 5;

	public GT5() {
		this.gt5Data = new Data();
		this.gt5version = new Version();
	}

	public Data getData() {
		return gt5Data;
	}

	
	public void setData(Data data, byte loadOptions) {
		
		if (loadOptions == 63) {
			this.gt5Data = data;
		} else {
			if ((loadOptions & (1 << RECEIVER)) == (1 << RECEIVER)) {
				String[] write = data.getWriteReceiver();
				for (String temp : write) {
					gt5Data.setCurrentValue(temp, data.getValue(temp));
				}
			}
			if ((loadOptions & (1 << SERVOS)) == (1 << SERVOS)) {
				String[] write = data.getWriteServos();
				for (String temp : write) {
					gt5Data.setCurrentValue(temp, data.getValue(temp));
				}
			}
			if ((loadOptions & (1 << SENSORS)) == (1 << SENSORS)) {
				String[] write = data.getWriteSensors();
				for (String temp : write) {
					gt5Data.setCurrentValue(temp, data.getValue(temp));
				}
			}
			if ((loadOptions & (1 << CURVES)) == (1 << CURVES)) {
				String[] write = data.getWriteCurves();
				for (String temp : write) {
					gt5Data.setCurrentValue(temp, data.getValue(temp));
				}
			}
			if ((loadOptions & (1 << CONTROL_LOOP)) == (1 << CONTROL_LOOP)) {
				String[] write = data.getWriteControl();
				for (String temp : write) {
					gt5Data.setCurrentValue(temp, data.getValue(temp));
				}
			}
		}
	}

	public Version getVersion() {
		return gt5version;
	}

	public void setVersion(Version version) {
		this.gt5version = version;
	}

}
