/*
 * Turns an XML text of Session elements into PressureRecord objects in one streaming pass of an
 * XmlPullParser. A RecordBuilder is started at each Session start tag; each field end tag parses
 * the text last seen and sets the matching field on that builder, and the Session end tag builds
 * the record and appends it. Records come back in document order. A parse, read or null error
 * stops parsing, and the records completed before it are still returned.
 */
package cpap.sleep.analysis;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import com.albenix.sleepstylezh.i.settings.DateTimeFormats;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Method that parses a complete XML record response and return the corresponding list of session records.
 * Overall structure of XML session data response:
 * - Session (Start Tag)
 * - SessionTimeStamp, Session Data
 * - SRunTime, Session Data
 * - SCompliedTime, Session Data
 * - SSetPressure, Session Data
 * - SAveragePressure, Session Data
 * - SComfort, Session Data
 * - SAverageLeak,Session Data
 * - SApneaIndex, Session Data
 * - SHypopneaIndex,Session Data
 * - SCApneaIndex,Session Data
 * - SCHypopneaIndex,Session Data
 * - STimeExcessiveLeak,Session Data
 * - End Of Session: </Session>
 */

public class RecordParser {

    // XML Tag Name constants
    private static final String SESSION_TAG_CONST = "Session";
    /**
     * Each field constant is matched against an end tag name, because a field's text is only
     * complete once its element closes.
     */
    private static final String TIMESTAMP_TAG_CONST = "SessionTimeStamp";
    private static final String RUNTIME_TAG_CONST = "SRunTime";
    private static final String COMPLIED_TAG_CONST = "SCompliedTime";
    private static final String SETPRESSURE_TAG_CONST = "SSetPressure";
    private static final String AVEPRESSURE_TAG_CONST = "SAveragePressure";
    private static final String COMFORT_TAG_CONST = "SComfort";
    private static final String AVELEAK_TAG_CONST = "SAverageLeak";
    private static final String APNEAINDEX_TAG_CONST = "SApneaIndex";
    private static final String HYPOPNEAINDEX_TAG_CONST = "SHypopneaIndex";
    private static final String CAPNEAINDEX_TAG_CONST = "SCApneaIndex";
    private static final String CHYPOPNEAINDEX_TAG_CONST = "SCHypopneaIndex";
    private static final String TIMEEXCESSIVELEAK_TAG_CONST = "STimeExcessiveLeak";

    // Default Constructor
    public RecordParser() {
    }

    /**
     * A null or empty input gives an empty list rather than an exception.
     */
    public List<PressureRecord> parseRecords(String xmlRecords){
        List<PressureRecord> records = new ArrayList<>();
        // Null until the first Session start tag, so a field tag before it throws
        // NullPointerException, which ends parsing through the catch below.
        RecordBuilder currentRecord = null;
        // Holds the latest TEXT event, including whitespace between tags; a leaf's end tag
        // directly follows its own text, so the value read there is that leaf's content.
        String currentlyProcessing = null;

        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(xmlRecords));

            int eventType = parser.getEventType();
            // getName() is null for TEXT events, but eltName is only switched on for START_TAG and
            // END_TAG, where it holds the tag name; a switch on a null String would throw.
            while (eventType != XmlPullParser.END_DOCUMENT){
                String eltName = parser.getName();

                switch (eventType){
                    case XmlPullParser.START_TAG:
                        // Only Session opens state; other start tags need nothing until they
                        // close.
                        switch (eltName){
                            case SESSION_TAG_CONST:
                                currentRecord = new RecordBuilder();
                                break;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        currentlyProcessing = parser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        switch (eltName){
                            case TIMESTAMP_TAG_CONST:
                                currentRecord.setTime(DateTimeFormats.isoUtcFormatter().parseDateTime(currentlyProcessing));
                                break;
                            case APNEAINDEX_TAG_CONST:
                                currentRecord.setApneaIndex(Double.valueOf(currentlyProcessing));
                                break;
                            case HYPOPNEAINDEX_TAG_CONST:
                                currentRecord.setHypopneaIndex(Double.valueOf(currentlyProcessing));
                                break;
                            case CAPNEAINDEX_TAG_CONST:
                                currentRecord.setCapneaIndex(Double.valueOf(currentlyProcessing));
                                break;
                            case CHYPOPNEAINDEX_TAG_CONST:
                                currentRecord.setChypopneaIndex(Double.valueOf(currentlyProcessing));
                                break;
                            case RUNTIME_TAG_CONST:
                                currentRecord.setRunTime(Double.valueOf(currentlyProcessing));
                                break;
                            case TIMEEXCESSIVELEAK_TAG_CONST:
                                currentRecord.setTimeExcessiveLeak(Double.valueOf(currentlyProcessing));
                                break;
                            case AVELEAK_TAG_CONST:
                                currentRecord.setAverageLeak(Double.valueOf(currentlyProcessing));
                                break;
                            case COMPLIED_TAG_CONST:
                                currentRecord.setCompliedTime(Double.valueOf(currentlyProcessing));
                                break;
                            case AVEPRESSURE_TAG_CONST:
                                currentRecord.setAveragePressure(Double.valueOf(currentlyProcessing));
                                break;
                            case COMFORT_TAG_CONST:
                                currentRecord.setComfort(Double.valueOf(currentlyProcessing));
                                break;
                            case SETPRESSURE_TAG_CONST:
                                currentRecord.setPressure(Double.valueOf(currentlyProcessing));
                                break;
                            case SESSION_TAG_CONST:
                                // build() runs once per closing Session; the builder is replaced
                                // only at the next Session start tag.
                                records.add(currentRecord.build());
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // The loop ends when next() reports END_DOCUMENT.
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Errors are printed to standard error and the list built so far is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return records;
    }
}
