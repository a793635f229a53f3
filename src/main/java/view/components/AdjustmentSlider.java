/*
 * Keeps a slider in step with the device data value named by command, reading range and position
 * from the main frame's data. initModel loads them either directly or, for servo frequency, as
 * 4000 divided by the stored numbers, which turns the stored maximum into the slider's minimum.
 * After initListener is called, each drag step is pushed into the spinner last given through
 * updateSpinner, negated when the slider is upside down. AdjustmentSpinner calls updateSpinner on
 * each of its own changes, so the pairing exists only after the spinner has changed once.
 */
package view.components;

import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.DataTypes;
import model.ServoTypes;

import view.WindowFrame;

public class AdjustmentSlider extends JSlider {

    private JSpinner referencedSpinner;
    private boolean isUpsideDown = false;
	private WindowFrame mainFrame;
	private String command;
	private DataTypes type = DataTypes.STANDARD;

	public AdjustmentSlider(){ }

	public AdjustmentSlider(WindowFrame mainFrame, String command) {
        this.mainFrame = mainFrame;
		this.command = command;
	}

	public void initModel() {
		int min;
		int max;
		int current;
		// type is STANDARD unless setType was called first; any type without a case here leaves
		// the slider's range and value untouched.
		switch (type) {
		case STANDARD:
			setMaximum(mainFrame.getGT5().getData().getMaxValue(command));
			setMinimum(mainFrame.getGT5().getData().getMinValue(command));
			setValue(mainFrame.getGT5().getData().getValue(command));
			break;
		case SERVO_Frequency:
			min = 0;
			max = 0;
			current = 0;
			// Each division is guarded, so a stored zero leaves that bound at 0 instead of
			// throwing ArithmeticException. Example: stored max 12, min 7, value 10 gives min
			// 4000/12 = 333, max 4000/7 = 571 and current 400.
			if (mainFrame.getGT5().getData().getMaxValue(command) != 0)
				min = 4000 / mainFrame.getGT5().getData().getMaxValue(command);
			if (mainFrame.getGT5().getData().getMinValue(command) != 0)
				max = 4000 / mainFrame.getGT5().getData().getMinValue(command);
			if (mainFrame.getGT5().getData().getValue(command) != 0)
				current = 4000 / mainFrame.getGT5().getData().getValue(command);
			// Unless Heck_Typ is 2, the top is capped at 333; in the example max 571 becomes 333
			// and current 400 becomes 333.
			if (max > 333 && mainFrame.getGT5().getData().getValue("Heck_Typ") != 2) {
				max = 333;
				if (current > 333)
					current = 333;
			}
			setMaximum(max);
			setMinimum(min);
			setValue(current);
			break;
		case SWASH_Limit:
			max = mainFrame.getGT5().getData().getMaxValue(command);
			min = mainFrame.getGT5().getData().getMinValue(command);
			current = mainFrame.getGT5().getData().getValue(command);
			setMaximum(max);
			setMinimum(min);
			setValue(current);
			break;
		default:
			break;
		}
	}

    public void initListener() {
        addChangeListener(new javax.swing.event.ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                sliderStateChanged(evt);
            }
        });

    }

    public void updateSpinner(JSpinner spinner) {
        this.referencedSpinner = spinner;
    }

    /**
     * @param b the isUpsideDown to set
     */
    public void setIsUpsideDown(boolean b) {
        this.isUpsideDown = b;
    }

    private void changeSpinnerValue() {
        // Only user drags mark the value as adjusting, so setValue calls made by the spinner do
        // not echo back into it. updateSpinner must have been called before the first drag.
        if(getValueIsAdjusting()) {
            if(isUpsideDown) referencedSpinner.setValue(-1*getValue());
            else referencedSpinner.setValue(getValue());
        }
    }

    private void sliderStateChanged(ChangeEvent evt) {
        changeSpinnerValue();
    }
    
    
    public void setType(DataTypes dataType) {
    	this.type = dataType;
    }
    
    /**Sets the minimum, maximum and current value of this slider from the servo frequency data.
     * @param type - Type of servo currently used*/
    public void initModel(ServoTypes type){
    	// The stored minimum is not read here: the top is 571 for NARROW and 333 for every other
    	// servo type, and current is clamped only in the non-NARROW case.
    	int min = 0;
		int max = 0;
		int current = 0;
		if(mainFrame.getGT5().getData().getMaxValue(command) != 0)
			min = 4000/mainFrame.getGT5().getData().getMaxValue(command);
		if(mainFrame.getGT5().getData().getValue(command)!= 0)
			current = 4000/mainFrame.getGT5().getData().getValue(command);
		if(type != ServoTypes.NARROW) {
			max = 333;
			if(current > 333) current = 333;
		}else max = 571;
		setMaximum(max);	
		setMinimum(min);
		setValue(current);
    }
}
