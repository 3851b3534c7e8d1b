/*
 * Parses a reply or event document with an XmlPullParser. The root must be the expected element
 * with an integer Id attribute, and a child element directly under it is written back to a string
 * with its whole subtree. parseElement walks the top-level events, readContent consumes a child's
 * subtree while tracking depth, and openTag and closeTag rebuild tags from the parser's current
 * position. A parse failure, wrong root, bad Id or missing child each ends in
 * IllegalArgumentException.
 */
package com.albenix.smarttalk.b;

import java.io.IOException;
import java.io.StringReader;
import java.util.Stack;

import com.albenix.smarttalk.protocol.ProtocolError;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlResponseParser extends ResponseParser {

    /**
     * Valid only while the parser sits on a tag, because it uses the current element name.
     */
    private String closeTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        return "</" + parser.getName() + ">";
    }

    /**
     * Each attribute is written as name="value" followed by a space, so Foo with attribute Id=7
     * gives <Foo Id="7" >, with a space before the bracket, while no attributes give <Foo>.
     */
    private String openTag(XmlPullParser parser) throws XmlPullParserException, IOException {

        StringBuilder attributes = new StringBuilder();
        int n = parser.getAttributeCount();
        for (int i = 0; i < n; ++i) {
            attributes.append(parser.getAttributeName(i) + "=\"" + parser.getAttributeValue(i) +
                    "\" ");
        }
        return "<" + parser.getName() +
            (attributes.length() > 0 ? " " + attributes.toString() : "") + ">";
    }

    /**
     * Depth starts at 1 because the caller has already read the child's start tag. For
     * <B><C>x</C></B> with the parser on B: C raises depth to 2, x is appended, the end of C drops
     * depth to 1 and is written, and the end of B drops depth to 0 without being written. This
     * leaves the parser on B's end tag for closeTag.
     */
    private String readContent(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder content = new StringBuilder();
        int depth = 1;

        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    ++depth;
                    content.append(openTag(parser));
                    break;
                case XmlPullParser.END_TAG:
                    if (--depth > 0) {
                        content.append(closeTag(parser));
                    }
                    break;
                default:
                    // Text and any other non-tag events are appended as getText reports them.
                    content.append(parser.getText());
                    break;
            }
        }

        return content.toString();
    }

    @Override
    public Reply parseReply(String message) {
        // The reply id is the CommandResponse Id attribute and its text is the serialized child,
        // e.g. <CommandResponse Id="4"><Device>…</Device></CommandResponse> gives id 4 and text
        // <Device>…</Device>.
        ParsedElement el = parseElement(message, "CommandResponse");
        return new Reply(el.id, el.xml);
    }

    @Override
    public ProtocolError parseEvent(String event) {
        // Same as parseReply, but the root must be Event and the result is a ProtocolError.
        ParsedElement el = parseElement(event, "Event");
        return new ProtocolError(el.id, el.xml);
    }

    ParsedElement parseElement(String message, String rootName) {
        try {
            Stack<String> openElements = new Stack<>();
            // A new factory and parser are created on each call, so no parser state carries over
            // between calls.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(message));
            int event = parser.getEventType();
            int id = -1;
            String xml = null;

            while (event != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();

                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (openElements.isEmpty()) {
                            if (rootName.equals(name)) {
                                // Integer.valueOf throws NumberFormatException, a kind of
                                // IllegalArgumentException, when Id is absent or not numeric; the
                                // catch below does not intercept it.
                                id = Integer.valueOf(parser.getAttributeValue(null, "Id"));
                                openElements.push(name);
                            } else {
                                throw new IllegalArgumentException("Expected root element to be " +
                                        rootName);
                            }
                        } else {
                            // Only direct children of the root get here, because readContent
                            // consumes everything below them. If the root has several children,
                            // each one overwrites xml, so the last is kept.
                            xml = openTag(parser) + readContent(parser) + closeTag(parser);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only the root's end tag arrives here, since child end tags are consumed
                        // inside readContent.
                        if (openElements.peek().equals(name)) {
                            openElements.pop();
                        } else {
                            throw new IllegalArgumentException("Expected close element to be <" +
                                    openElements.peek() + ">");
                        }
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }

            // id stays -1 if no matching root was seen, and xml stays null when the root has no
            // child, e.g. <Event Id="2"/>.
            if (id == -1 || xml == null) {
                throw new IllegalArgumentException("Invalid XML");
            }

            return new ParsedElement(id, xml);
        } catch (XmlPullParserException | IOException e) {
            // Parser and reader errors are rethrown as the same exception type and message used
            // for the other failure cases.
            throw new IllegalArgumentException("Invalid XML");
        }
    }

    /**
     * Pairs the root's Id with the serialized child markup returned by parseElement.
     */
    static class ParsedElement {
        final int id;
        final String xml;
        public ParsedElement(int id, String xml) {
            this.id = id;
            this.xml = xml;
        }
    }
}
