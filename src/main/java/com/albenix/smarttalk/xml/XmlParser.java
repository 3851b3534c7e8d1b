/*
 * Turns a small XML string into a map from element name to text, driven by an XmlPullParser event
 * loop. Each start tag is checked against the expected name for its depth, text events keep the
 * latest non-whitespace text, and a closing tag stores that text under its own name. Any parser or
 * check failure reaches the caller as an IllegalArgumentException.
 */
package com.albenix.smarttalk.xml;

import android.util.ArrayMap;

import java.io.StringReader;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses simple xml documents into a map of element names to their text.
*/
public class XmlParser {
    /**
     * Checks a start tag's name against expectedTags[depth - 1], and tags deeper than the list are
     * not checked; with {"Reply","Info"}, the root must be Reply, its children must be Info, and
     * grandchildren pass freely.
     */
    private void checkTag(String tag, int previousDepth, String[] expectedTags) throws IllegalArgumentException {
    if (previousDepth == 0) {
        return;
    }
    if (previousDepth > expectedTags.length) {
        return;
    }
    String expected = expectedTags[previousDepth - 1];
    if (!expected.equals(tag)) {
        throw new IllegalArgumentException("Expected : " + expected + " but got : " + tag);
    }
}

    /**
     * Parses the xml.
     *
     * @param xml to parse
     * @param expectedTags tag names expected at each depth
     * @return map of element names to the text parsed from the xml.
     * @throws IllegalArgumentException on null or invalid xml.
    */
    public Map<String, String> parseXml(String xml, String... expectedTags) {
        if (xml == null) {
            throw new IllegalArgumentException("Null xml");
        }
        if (xml.equals("")) {
            throw new IllegalArgumentException("Empty xml");
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));

            // When an element name repeats, only the last text stored for it is kept.
            Map<String, String> props = new ArrayMap<>();

            int eventType = parser.getEventType();
            String name = null;
            String text = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        checkTag(parser.getName(), parser.getDepth(), expectedTags);
                        break;
                    case XmlPullParser.TEXT:
                        // Whitespace-only text clears the pending text, so indentation between
                        // tags is never stored as a value.
                        if (!parser.isWhitespace()) {
                            text = parser.getText();
                        } else {
                            text = null;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // Storing clears the pending text, so a parent that closes after its child
                        // has nothing to store; <a><b>x</b></a> yields only b=x.
                        if (name != null && text != null) {
                            props.put(name, text);
                            text = null;
                        }
                        break;
                }
                eventType = parser.next();
            }
            return props;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
