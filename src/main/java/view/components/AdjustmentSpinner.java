/*
 * Spinner that edits a named device data value and writes it back. initModel builds a
 * SpinnerNumberModel and tooltip from the main frame's data; initListener wires change and key
 * handling. Each change mirrors the value to a paired slider and, for a writable type, schedules a
 * WriteData action on the shared timer 100 ms later, first calling stopQueuing on the previously
 * scheduled queue. Servo frequency values are shown as 4000 divided by the stored value and
 * converted back the same way on write. Linked six-degree spinners and a swash plate preview
 * follow the value as well.
 */
package view.components;

import control.ThreadQueue;
import control.comactions.Action;
import control.comactions.WriteData;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Timer;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.DataTypes;
import model.ServoTypes;

import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class AdjustmentSpinner extends JSpinner {

	/**
	 * Last ThreadQueue scheduled by this spinner; replaced on every change that produces an
	 * action.
	 */
	private ThreadQueue queue;
	/**
	 * One timer thread for every spinner's delayed writes.
	 */
	private static final Timer TIMER = new Timer(true);
	private JSlider referencedSlider;
	private String command;
	private WindowFrame mainFrame;
	private JPanel swashGraphic;
	/**
	 * Passed to SwashPlateRenderer; the value 2 suppresses rotation updates.
	 */
	private int swashType;
	private boolean isUpsideDown = false;
	private DataTypes type = DataTypes.STANDARD;
	private JSpinner ailLThrowSpinner, ailRThrowSpinner, eleThrowSpinner;
	/**
	 * When true, STANDARD initialisation prints value, minimum and maximum to standard output.
	 */
	private boolean debug = false;

	public AdjustmentSpinner(WindowFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public AdjustmentSpinner(WindowFrame mainFrame, String command) {
		this.command = command;
		this.mainFrame = mainFrame;
	}

	public AdjustmentSpinner(WindowFrame mainFrame, String command, DataTypes dataType) {
		this.command = command;
		this.mainFrame = mainFrame;
		this.type = dataType;
	}

	public AdjustmentSpinner(WindowFrame mainFrame, String command, int swashType, JPanel swashGraph) {
		this.swashType = swashType;
		this.command = command;
		this.mainFrame = mainFrame;
		this.swashGraphic = swashGraph;
	}

	public void initModel() {

		// Without a main frame the spinner keeps its current model; SWASH_Limit and other types
		// without a case do the same.
		if (mainFrame != null) {
			switch (type) {
			case STANDARD:
				if (debug) {
					System.out.println(command + ": " + mainFrame.getGT5().getData().getValue(command) + " "
							+ mainFrame.getGT5().getData().getMinValue(command) + " "
							+ mainFrame.getGT5().getData().getMaxValue(command));
				}

				// SpinnerNumberModel throws IllegalArgumentException unless minimum <= value <=
				// maximum, so the stored data must satisfy that order.
				setModel(new SpinnerNumberModel(mainFrame.getGT5().getData().getValue(command),
						mainFrame.getGT5().getData().getMinValue(command),
						mainFrame.getGT5().getData().getMaxValue(command), 1));

				setToolTipText("<html><p><b>Default:</b> " + mainFrame.getGT5().getData().getDefaultValue(command)
						+ "</p><p>Minimum: " + mainFrame.getGT5().getData().getMinValue(command) + "</p>"
						+ "Maximum: " + mainFrame.getGT5().getData().getMaxValue(command) + "</html>");
				break;
			// Same model as STANDARD; the difference is in spinnerStateChanged, where this type
			// writes nothing and copies the value into the three linked spinners.
			case SIX_DEGREES:

				setModel(new SpinnerNumberModel(mainFrame.getGT5().getData().getValue(command),
						mainFrame.getGT5().getData().getMinValue(command),
						mainFrame.getGT5().getData().getMaxValue(command), 1));

				setToolTipText("<html><p><b>Default:</b> " + mainFrame.getGT5().getData().getDefaultValue(command)
						+ "</p><p>Minimum: " + mainFrame.getGT5().getData().getMinValue(command) + "</p>"
						+ "Maximum: " + mainFrame.getGT5().getData().getMaxValue(command) + "</html>");

				break;
			case SERVO_Frequency:
				int min = 0;
				int max = 0;
				int current = 0;
				int def = 0;

				// Example: stored max 12, min 7, value 10, default 8 give min 333, max 571,
				// current 400 and default 500. Unless Heck_Typ is 2, max and current then drop to
				// 333, while the tooltip still shows default 500.
				if (mainFrame.getGT5().getData().getMaxValue(command) != 0)
					min = 4000 / mainFrame.getGT5().getData().getMaxValue(command);
				if (mainFrame.getGT5().getData().getMinValue(command) != 0)
					max = 4000 / mainFrame.getGT5().getData().getMinValue(command);
				if (mainFrame.getGT5().getData().getValue(command) != 0)
					current = 4000 / mainFrame.getGT5().getData().getValue(command);
				if (mainFrame.getGT5().getData().getDefaultValue(command) != 0)
					def = 4000 / mainFrame.getGT5().getData().getDefaultValue(command);
				if (max > 333 && mainFrame.getGT5().getData().getValue("Heck_Typ") != 2) {
					max = 333;
					if (current > 333)
						current = 333;
				}

				setModel(new SpinnerNumberModel(current, min, max, 1));
				setToolTipText("<html><p><b>Default:</b> " + def + "</p><p>Minimum: " + min + "</p>" + "Maximum: "
						+ max + "</html>");

				break;
			default:
				break;
			}
		}
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getCommand() {
		return this.command;
	}

	/**
	 * Setting the slider from code does not mark it as adjusting, so the slider does not feed the
	 * value back.
	 */
	private void changeSliderValue() {
		if (!isUpsideDown)
			referencedSlider.setValue((int) getValue());
		else
			referencedSlider.setValue(-1 * (int) getValue());
	}

	public void initListener() {
		addChangeListener(new javax.swing.event.ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent evt) {
				spinnerStateChanged(evt);
			}
		});

		// setModel installs a fresh default editor, so this key listener must be attached after
		// initModel; a later initModel leaves it on a text field that is no longer shown.
		DefaultEditor editor = (DefaultEditor) getEditor();
		editor.getTextField().addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				spinnerKeyTyped(evt);
			}
		});
	}

	/**
	 * @param b the isUpsideDown to set
	 */
	public void setIsUpsideDown(boolean b) {
		this.isUpsideDown = b;
	}

	public void updateSlider(JSlider slider) {
		this.referencedSlider = slider;
	}

	private void spinnerKeyTyped(KeyEvent evt) {
		// Only Enter is checked: non-numeric text or a number outside the model's bounds opens an
		// error dialog in the current language. With range 333 to 571, typing 600 shows it; valid
		// input needs no action here.
		if (evt.getKeyChar() == '\n') {
			SpinnerNumberModel model = (SpinnerNumberModel) this.getModel();
			Comparable min = model.getMinimum();
			Comparable max = model.getMaximum();
			DefaultEditor editor = (DefaultEditor) this.getEditor();
			boolean success = true;

			Integer value;
			try {
				value = Integer.parseInt(editor.getTextField().getText());
				if (value < Integer.parseInt(min.toString()) || value > Integer.parseInt(max.toString())) {
					success = false;
				}
			} catch (NumberFormatException e) {
				success = false;
			}
			if (!success) {
				if (PanelContent.getLang() == Language.GERMAN)
					JOptionPane.showMessageDialog(mainFrame,
							"Sie müssen einen Wert zwischen " + min + " und " + max + " eingeben.", "Fehler!",
							JOptionPane.ERROR_MESSAGE);
				else
					JOptionPane.showMessageDialog(mainFrame,
							"You must enter a value between " + min + " and " + max + " .", "Error!",
							JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void spinnerStateChanged(ChangeEvent evt) {
		// Re-registers this spinner with the slider on each change so slider drags reach it; the
		// slider must be an AdjustmentSlider or the cast fails.
		if (referencedSlider != null) {
			((AdjustmentSlider) referencedSlider).updateSpinner(this);
			changeSliderValue();
		}

		Action action = null;
		if (command != null) {
			int value = (int) getValue();
			switch (type) {
			case STANDARD:
				action = new WriteData(mainFrame, command, (short) value);
				break;
			case SIX_DEGREES:
				if (eleThrowSpinner != null && ailLThrowSpinner != null && ailRThrowSpinner != null) {
					eleThrowSpinner.setValue(value);
					ailLThrowSpinner.setValue(value);
					ailRThrowSpinner.setValue(value);
				}
				break;
			// Converts back to the stored form, e.g. 400 writes 4000/400 = 10. Integer division is
			// lossy: 333 writes 12. A zero value writes nothing, avoiding division by zero.
			case SERVO_Frequency:
				if (value != 0)
					action = new WriteData(mainFrame, command, (short) (4000 / value));
				break;
			case SWASH_Limit:
				action = new WriteData(mainFrame, command, (short) value);
				break;
			default:
				break;
			}

			if (queue != null)
				queue.stopQueuing();

			if (action != null) {
				// A fresh task is needed every time, because java.util.Timer rejects a TimerTask
				// that was already scheduled.
				queue = new ThreadQueue(action, mainFrame);
				TIMER.schedule(queue, 100);
			}
			if (swashGraphic != null)
				repaintSwashPlateGraphic(swashType, value);
		}
		// Runs even when no command is set, so mainFrame must be non-null here.
		mainFrame.repaint();
	}

	public void setType(DataTypes dataType) {
		this.type = dataType;
	}

	public void setSwashType(int swashType) {
		this.swashType = swashType;
	}

	/**
	 * swashGraphic must be a SwashPlateRenderer; for type 2 only the type is set and the rotation
	 * is left as it was.
	 */
	private void repaintSwashPlateGraphic(int type, int value) {
		((SwashPlateRenderer) swashGraphic).setSwashType(type);
		if (type != 2)
			((SwashPlateRenderer) swashGraphic).setRotation(value);
	}

	/**
	 * Sets the minimum, maximum, default and current value of this spinner from
	 * the servo frequency data.
	 * 
	 * @param type - Type of servo currently used
	 */
	public void initModel(ServoTypes type) {
		// The stored minimum is ignored: the top is 571 for NARROW and 333 for any other type, and
		// only the non-NARROW case clamps current. The tooltip's default stays unclamped.
		int min = 0;
		int max = 0;
		int current = 0;
		int def = 0;
		if (mainFrame.getGT5().getData().getMaxValue(command) != 0)
			min = 4000 / mainFrame.getGT5().getData().getMaxValue(command);
		if (mainFrame.getGT5().getData().getDefaultValue(command) != 0)
			def = 4000 / mainFrame.getGT5().getData().getDefaultValue(command);
		if (mainFrame.getGT5().getData().getValue(command) != 0)
			current = 4000 / mainFrame.getGT5().getData().getValue(command);

		if (type != ServoTypes.NARROW) {
			max = 333;
			if (current > 333)
				current = 333;
		} else
			max = 571;

		setModel(new SpinnerNumberModel(current, min, max, 1));
		setToolTipText("<html><p><b>Default:</b> " + def + "</p><p>Minimum: " + min + "</p>" + "Maximum: " + max + "</html>");

		setValue(current);
	}

	/**
	 * All three must be non-null for SIX_DEGREES changes to be copied into them.
	 */
	public void addSpinners(JSpinner ailL, JSpinner ailR, JSpinner eleS) {
		this.ailLThrowSpinner = ailL;
		this.ailRThrowSpinner = ailR;
		this.eleThrowSpinner = eleS;
	}
}
