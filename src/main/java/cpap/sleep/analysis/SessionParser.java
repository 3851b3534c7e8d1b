/*
 * Turns an XML text of Session elements, each holding DetailedEntry elements, into Session objects
 * whose entries are TimedValue samples. Streaming with an XmlPullParser, a Session start tag
 * creates a session and a DetailedEntry start tag creates an entry timed from that session. Field
 * end tags set values from the last text seen, and closing tags attach the entry to its session
 * and the session to the result. Only DLeak text becomes an entry's value, which EntryAggregator
 * averages into intervals.
 */
package cpap.sleep.analysis;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import com.albenix.sleepstylezh.i.settings.DateTimeFormats;
import org.joda.time.DateTime;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Method that parses a complete XML Session data record and return the corresponding list of sessions.
 * Overall structure of XML session data response:
 * - Session (Start Tag)
 * - SessionTimeStamp, Session Data
 * - DetailedEntry (Start Tag), one per two minutes of the session
 * - DPressure, Pressure per record
 * - DLeak, Leak per record
 * - DApnea, Apnea index per record
 * - DHypop, Hypopnea index per record
 * - DFlowLim, Flow limitation per record
 * - End of Detailed Data: </DetailedEntry>
 * - End Of Session: </Session>
 */

public class SessionParser {

    // XML Tag Name constants
    private static final String SESSION_TAG_CONST = "Session";
    private static final String DETAIL_TAG_CONST = "DetailedEntry";
    private static final String TIMESTAMP_TAG_CONST = "SessionTimeStamp";
    private static final String PRESSURE_TAG_CONST = "DPressure";
    private static final String LEAK_TAG_CONST = "DLeak";
    private static final String APNEA_TAG_CONST = "DApnea";
    private static final String HYPO_TAG_CONST = "DHypop";
    private static final String FLOW_TAG_CONST = "DFlowLim";

    // Default Constructor
    public SessionParser() {}

    /**
     * A null or empty input gives an empty list; a parse, read or null error ends parsing and
     * returns the sessions completed so far.
     */
    public List<Session> parseSessions(String xmlSessionEntries){
        List<Session> sessions = new ArrayList<>();
        // entry and session stay null until their start tags, so a field or DetailedEntry tag
        // outside a Session throws NullPointerException and ends parsing through the catch.
        TimedValue entry = null;
        Session session = null;
        String currentlyProcessing = null;

        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(xmlSessionEntries));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                String eltName = parser.getName();

                switch (eventType){
                    case XmlPullParser.START_TAG:

                        switch (eltName){
                            case SESSION_TAG_CONST:
                                session = new Session();
                                break;
                            case DETAIL_TAG_CONST:
                                // Entries are taken as two minutes apart, offset by twice the
                                // count already added: a session at 22:00 with two entries added
                                // gives the third entry 22:04. SessionTimeStamp must close before
                                // the first DetailedEntry so the offset counts from the session's
                                // time.
                                entry = new TimedValue(new DateTime(session.getTime()).plusMinutes(2 * session.getEntryCount()));
                                break;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        currentlyProcessing = parser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        switch (eltName){
                            case TIMESTAMP_TAG_CONST:
                                // Replaces the null time the Session constructor leaves.
                                session.setTime(DateTimeFormats.isoUtcFormatter().parseDateTime(currentlyProcessing));
                                break;
                            case PRESSURE_TAG_CONST:
                                entry.setPressure(Double.valueOf(currentlyProcessing));
                                break;
                            case LEAK_TAG_CONST:
                                // The leak reading becomes the entry's value.
                                entry.setValue(Double.valueOf(currentlyProcessing));
                                break;
                            case APNEA_TAG_CONST:
                                entry.setApneaIndex(Double.valueOf(currentlyProcessing));
                                break;
                            case HYPO_TAG_CONST:
                                entry.setHypopneaIndex(Double.valueOf(currentlyProcessing));
                                break;
                            case FLOW_TAG_CONST:
                                entry.setFlowLimitation(Double.valueOf(currentlyProcessing));
                                break;
                            case SESSION_TAG_CONST:
                                // Sessions are appended in document order.
                                sessions.add(session);
                                break;
                            case DETAIL_TAG_CONST:
                                // An entry joins its session only when it closes, so getEntryCount
                                // at the next DetailedEntry start counts finished entries only.
                                session.addEntry(entry);
                                break;
                        }
                        break;
                    default:
                        break;
                }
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
        return sessions;
    }
}
