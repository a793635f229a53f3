/*
 * Writes the device parameter set to an XML file whose name gets a ".gt5" extension, and reports
 * failure to the user. process() calls saveFile(), which runs openWriter(), saveData() and
 * closeWriter() in that order on the one static writer. The first writes the declaration, a
 * warning comment, the opening GT5 root and a CONTENT block with model, timestamp and version
 * numbers. The second adds a DATA block with one element per parameter and an optional COMMENT
 * block, and the third ends the document. The root stays open across these calls and only
 * writeEndDocument closes it, so the order must hold, and setComment must come before process()
 * for the comment to appear.
 */
package control.saveload;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class SaveProcess {
    /**
     * Static, so every SaveProcess instance shares this writer; openWriter replaces it and the
     * later steps use whichever writer was assigned last.
     */
    private static XMLStreamWriter writer;
    private WindowFrame mainFrame;
    private String fileSource;
    /**
     * Stays empty unless setComment is called, and saveData writes a COMMENT block only when it is
     * non-empty.
     */
    String comment = "";
    private final String modelName;
    private final String timeStamp;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public SaveProcess(WindowFrame mainFrame, String fileSource, String modelName, String timeStamp) {
        this.mainFrame = mainFrame;
        this.fileSource = fileSource;
        this.modelName = modelName;
        this.timeStamp = timeStamp;
    }

    /**
     * Returns true when the whole file was written; otherwise it shows an error dialog, in German
     * when the panel language is GERMAN and in English for any other language, and returns false.
     */
    public boolean process() {
        if (!saveFile()) {
            if (PanelContent.getLang() == Language.GERMAN) {
                JOptionPane.showMessageDialog(mainFrame,
                        "Die Datei konnte nicht gespeichert werden.",
                        "Fehler!", JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(mainFrame,
                        "Could not save file.",
                        "Error!", JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        return true;
    }

    /**
     * Any FileNotFoundException, XMLStreamException or FactoryConfigurationError along the way
     * ends the save with false; an exception thrown from openWriter or saveData skips closeWriter.
     */
    private boolean saveFile() {
        try {
            // Adds the extension only once, so "setup" becomes "setup.gt5" and "SETUP.GT5" stays as
            // it is. The field itself is updated, so later calls see the suffixed name.
            if (!fileSource.toLowerCase().endsWith(".gt5")) {
                fileSource = fileSource.concat(".gt5");
            }
            File saveFile = new File(fileSource);
            openWriter(saveFile);
            saveData();
            closeWriter();
        } catch (FileNotFoundException ex) {
            return false;
        } catch (XMLStreamException ex) {
            return false;
        } catch (FactoryConfigurationError ex) {
            return false;
        }
        return true;
    }

    private void saveData() throws XMLStreamException {
        writer.writeCharacters("\n  ");
        writer.writeStartElement("DATA");
        // The iterator yields parameter ids, and each id is looked up again for its value,
        // minimum, maximum and default, all as shorts.
        Iterator<String> valueIt = mainFrame.getGT5().getData().getMapIterator();
        while (valueIt.hasNext()) {
            writer.writeCharacters("\n    ");
            String idString = valueIt.next();
            short value = mainFrame.getGT5().getData().getValue(idString);
            short min = mainFrame.getGT5().getData().getMinValue(idString);
            short max = mainFrame.getGT5().getData().getMaxValue(idString);
            short def = mainFrame.getGT5().getData().getDefaultValue(idString);

            // The id becomes the element name as it stands, so an id X with value 5, min 0, max 10
            // and default 3 is written as an empty element X carrying those four attributes.
            writer.writeEmptyElement(idString);
            writer.writeAttribute("value", Short.toString(value));
            writer.writeAttribute("min", Short.toString(min));
            writer.writeAttribute("max", Short.toString(max));
            writer.writeAttribute("default", Short.toString(def));
        }
        writer.writeCharacters("\n  ");
        writer.writeEndElement();
        if (!comment.isEmpty()) {
            writer.writeCharacters("\n\n  ");
            // Written after DATA is closed, so COMMENT becomes a sibling of DATA inside the
            // still-open GT5 root.
            writer.writeStartElement("COMMENT");
            writer.writeCharacters("\n  ");
            writer.writeCharacters(comment);
            writer.writeCharacters("\n  ");
            writer.writeEndElement();
            writer.writeCharacters("\n");
        }
    }

    private void openWriter(File file) throws FileNotFoundException, XMLStreamException, FactoryConfigurationError {
        // FileOutputStream creates the file or truncates an existing one; a path it cannot open
        // raises FileNotFoundException.
        FileOutputStream fos = new FileOutputStream(file);
        // UTF-8 is passed both to the writer and to the declaration, so the bytes and the declared
        // encoding agree.
        writer = XMLOutputFactory.newInstance().createXMLStreamWriter(fos, "UTF-8");
        writer.writeStartDocument("UTF-8", "1.0");
        writer.writeCharacters("\n\n");
        writer.writeComment("GT5 heli setup file. Do not modify if you don't know what you're doing.\n"
                + "Otherwise this file may be useless. In worst case damage to your\n"
                + "helicopter or equipment can occur!");
        writer.writeCharacters("\n\n");
        // GT5 is left open here; closeWriter ends it through writeEndDocument.
        writer.writeStartElement("GT5");
        writer.writeCharacters("\n");
        writer.writeCharacters("\n  ");
        writer.writeStartElement("CONTENT");
        writer.writeCharacters("\n    ");
        writer.writeEmptyElement("Model");
        writer.writeAttribute("name", modelName);
        writer.writeCharacters("\n    ");
        writer.writeEmptyElement("Timestamp");
        writer.writeAttribute("date", timeStamp);
        writer.writeCharacters("\n    ");
        writer.writeEmptyElement("HW_Version");
        // Versions come from the model's version object as integers: HW_Version from getHW_high
        // and getHW_low, SW_Version from getAppMajor and getAppMinor.
        writer.writeAttribute("major", Integer.toString(mainFrame.getGT5().getVersion().getHW_high()));
        writer.writeAttribute("minor", Integer.toString(mainFrame.getGT5().getVersion().getHW_low()));
        writer.writeCharacters("\n    ");
        writer.writeEmptyElement("SW_Version");
        writer.writeAttribute("major", Integer.toString(mainFrame.getGT5().getVersion().getAppMajor()));
        writer.writeAttribute("minor", Integer.toString(mainFrame.getGT5().getVersion().getAppMinor()));
        writer.writeCharacters("\n  ");
        writer.writeEndElement();
    }

    private void closeWriter() throws XMLStreamException {
        writer.writeCharacters("\n");
        writer.writeCharacters("\n");
        // writeEndDocument closes every start tag still open, here the GT5 root, before close
        // releases the writer.
        writer.writeEndDocument();
        writer.close();
    }
}
