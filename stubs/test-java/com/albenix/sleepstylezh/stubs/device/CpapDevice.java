// Stand-in for a CPAP device (test side): answers the SmartTalk protocol over the Bluetooth socket Robolectric gives the app.
package com.albenix.sleepstylezh.stubs.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for a CPAP device at the far end of the RFCOMM socket Robolectric gives the app. It
 * answers the handshake (0xF8 -> 0xF9, MCU type, code version) and every SmartTalk command from
 * its own identity, clock, settings and therapy sessions; nothing is canned.
 * Frames: STX 0x02 | length (4 bytes, big-endian) | UTF-8 XML | CRC-16/CCITT over length and XML
 * (2 bytes, big-endian), as the native codec stand-in (stubs/native/smarttalk.c) writes them.
 * Commands must carry AccessCode = {@link #accessCode(short)} of the code version when they have
 * a Header; a command without Header (e.g. one relayed from the cloud) is not checked. An empty
 * element asks for a value, an element with text sets a setting, a DateTime with SysClockDate and
 * SysClockTime sets the clock.
 */
public class CpapDevice implements AutoCloseable {
    public static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final DateTimeFormatter ISO = ISODateTimeFormat.dateTimeNoMillis().withZoneUTC();

    private final String serial;
    private final String family;
    private final String model;
    private final String swVersion;
    private final String macAddress;
    private final byte mcuType;
    private final short codeVersion;
    private final List<TherapySession> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, String> settings = new ConcurrentHashMap<>();
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private final AtomicInteger handshakes = new AtomicInteger();
    private final AtomicInteger eventId = new AtomicInteger();
    private volatile long clockOffset;
    private volatile boolean rejectHandshake;
    private volatile boolean closed;
    private InputStream fromApp;
    private OutputStream toApp;
    private Thread thread;

    public CpapDevice(String serial, String family, String model, String swVersion, String macAddress,
            int mcuType, int codeVersion, DateTime clock) {
        this.serial = serial;
        this.family = family;
        this.model = model;
        this.swVersion = swVersion;
        this.macAddress = macAddress;
        this.mcuType = (byte) mcuType;
        this.codeVersion = (short) codeVersion;
        this.clockOffset = clock.getMillis() - System.currentTimeMillis();
    }

    /** Adds a session recorded before the app connects. */
    public CpapDevice addSession(TherapySession session) {
        sessions.add(session);
        return this;
    }

    /** From now on, every handshake is answered with NAK (0x15) instead of ACK. */
    public void rejectHandshakes() {
        rejectHandshake = true;
    }

    /**
     * Takes the far end of the socket the device's RFCOMM record gives (Robolectric hands the same
     * socket to everyone until reset) and starts serving it.
     */
    public CpapDevice attach(BluetoothDevice device) throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        fromApp = shadow.getOutputStreamSink();
        toApp = shadow.getInputStreamFeeder();
        thread = new Thread(this::serve, "CpapDevice " + serial);
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    /** A session ends on the device: it is recorded and status 2 is reported to the app. */
    public void recordSession(TherapySession session) throws IOException {
        sessions.add(session);
        send("<Event Id=\"" + eventId.incrementAndGet() + "\"><Status>2</Status></Event>");
    }

    public String setting(String name) {
        return settings.get(name);
    }

    /** The XML of every command received, in order. */
    public List<String> commands() {
        return commands;
    }

    public int handshakes() {
        return handshakes.get();
    }

    public DateTime clock() {
        return new DateTime(System.currentTimeMillis() + clockOffset, DateTimeZone.UTC);
    }

    public static short accessCode(short codeVersion) {
        int x = codeVersion & 0xffff;
        x = ((x << 5) | (x >>> 11)) & 0xffff;
        return (short) (x ^ 0x5AC3);
    }

    public static byte[] frame(String xml) {
        byte[] payload = xml.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[payload.length + 7];
        frame[0] = 0x02;
        for (int i = 0; i < 4; i++) {
            frame[1 + i] = (byte) (payload.length >>> (24 - 8 * i));
        }
        System.arraycopy(payload, 0, frame, 5, payload.length);
        int crc = crc16(frame, 1, payload.length + 4);
        frame[payload.length + 5] = (byte) (crc >> 8);
        frame[payload.length + 6] = (byte) crc;
        return frame;
    }

    @Override public void close() {
        closed = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private static int crc16(byte[] data, int offset, int count) {
        int crc = 0xffff;
        for (int i = offset; i < offset + count; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xffff : (crc << 1) & 0xffff;
            }
        }
        return crc;
    }

    private void serve() {
        DataInputStream in = new DataInputStream(fromApp);
        while (!closed) {
            try {
                // Piped streams wake a blocked reader only on flush or after a second; the app
                // writes without flushing, as a socket needs none, so poll instead.
                while (in.available() == 0) {
                    Thread.sleep(2);
                }
                int first = in.read();
                if (first == -1) {
                    return;
                } else if (first == 0xF8) {
                    handshakes.incrementAndGet();
                    int ack = rejectHandshake ? 0x15 : 0xF9;
                    write(new byte[] {(byte) ack, mcuType, (byte) (codeVersion >> 8), (byte) codeVersion});
                } else if (first == 0x02) {
                    int length = in.readInt();
                    byte[] frame = new byte[length + 7];
                    frame[0] = 0x02;
                    for (int i = 0; i < 4; i++) {
                        frame[1 + i] = (byte) (length >>> (24 - 8 * i));
                    }
                    in.readFully(frame, 5, length + 2);
                    int crc = ((frame[length + 5] & 0xff) << 8) | (frame[length + 6] & 0xff);
                    if (crc == crc16(frame, 1, length + 4)) {
                        answer(new String(frame, 5, length, StandardCharsets.UTF_8));
                    }
                }
            } catch (InterruptedException e) {
                return;
            } catch (IOException e) {
                // The app's writing thread may end between commands ("Write end dead"); a later
                // writer revives the pipe, so keep listening until closed.
                if (closed || !(String.valueOf(e.getMessage()).contains("dead")
                        || String.valueOf(e.getMessage()).contains("broken"))) {
                    return;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    private void answer(String xml) throws IOException {
        commands.add(xml);
        Element command;
        try {
            command = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            return;
        }
        String reply;
        Element header = child(command, "Header");
        Element body = null;
        for (Element e : children(command)) {
            if (!e.getTagName().equals("Header")) {
                body = e;
            }
        }
        if (header != null && !header.getAttribute("AccessCode").equals(String.valueOf(accessCode(codeVersion)))) {
            reply = "<Error>AccessCode</Error>";
        } else if (body == null) {
            reply = "<Error>Empty</Error>";
        } else if (body.getTagName().equals("Schema")) {
            reply = "<Schema Family=\"" + family + "\" Model=\"" + model + "\" Version=\"" + swVersion + "\">"
                    + "<Message Name=\"Device\"/><Message Name=\"Compliance\"/><Message Name=\"Session\"/></Schema>";
        } else if (child(body, "Compliance") != null && child(child(body, "Compliance"), "Download") != null) {
            reply = download(child(body, "Compliance"));
        } else {
            reply = fill(body);
        }
        send("<CommandResponse Id=\"" + command.getAttribute("Id") + "\">" + reply + "</CommandResponse>");
    }

    private String fill(Element element) {
        String name = element.getTagName();
        List<Element> kids = children(element);
        StringBuilder out = new StringBuilder("<").append(name).append(">");
        if (name.equals("DateTime") && child(element, "SysClockDate") != null && child(element, "SysClockTime") != null) {
            int date = Integer.parseInt(child(element, "SysClockDate").getTextContent().trim());
            int time = Integer.parseInt(child(element, "SysClockTime").getTextContent().trim());
            DateTime set = new DateTime(2000 + ((date >> 9) & 0x7f), (date >> 5) & 0x0f, date & 0x1f,
                    (time >> 11) & 0x1f, (time >> 5) & 0x3f, (time & 0x1f) * 2, DateTimeZone.UTC);
            clockOffset = set.getMillis() - System.currentTimeMillis();
            out.append(value(name));
        } else if (!kids.isEmpty()) {
            for (Element kid : kids) {
                out.append(fill(kid));
            }
        } else if (element.getTextContent().isEmpty()) {
            out.append(value(name));
        } else {
            settings.put(name, element.getTextContent());
            out.append(escape(element.getTextContent()));
        }
        return out.append("</").append(name).append(">").toString();
    }

    private String value(String name) {
        switch (name) {
            case "Serial": return escape(serial);
            case "Family": return escape(family);
            case "Model": return escape(model);
            case "SwVersion": return escape(swVersion);
            case "MacAddress": return escape(macAddress);
            case "FirstSessionDateTime": return sorted().isEmpty() ? "" : ISO.print(sorted().get(0).start);
            case "LastSessionDateTime": return sorted().isEmpty() ? "" : ISO.print(sorted().get(sorted().size() - 1).start);
            case "DateTime": {
                DateTime now = clock();
                int date = ((now.getYear() - 2000) << 9) | (now.getMonthOfYear() << 5) | now.getDayOfMonth();
                int time = (now.getHourOfDay() << 11) | (now.getMinuteOfHour() << 5) | (now.getSecondOfMinute() / 2);
                return "<SysClockDate>" + date + "</SysClockDate><SysClockTime>" + time + "</SysClockTime>";
            }
            default: return escape(settings.getOrDefault(name, ""));
        }
    }

    /** Download 5 = summary, 3 = detailed, 0 = both, of the sessions starting in the range. */
    private String download(Element compliance) {
        DateTime from = ISO.parseDateTime(child(compliance, "RangeStartDateTime").getTextContent().trim());
        DateTime to = ISO.parseDateTime(child(compliance, "RangeEndDateTime").getTextContent().trim());
        int kind = Integer.parseInt(child(compliance, "Download").getTextContent().split(",")[0].trim());
        StringBuilder out = new StringBuilder("<Device><Info><Serial>").append(escape(serial))
                .append("</Serial><Family>").append(escape(family)).append("</Family><Model>").append(escape(model))
                .append("</Model><MacAddress>").append(escape(macAddress)).append("</MacAddress><SwVersion>")
                .append(escape(swVersion)).append("</SwVersion></Info><Data>");
        for (TherapySession s : sorted()) {
            if (s.start.isBefore(from) || s.start.isAfter(to)) {
                continue;
            }
            out.append("<Session><SessionTimeStamp>").append(ISO.print(s.start)).append("</SessionTimeStamp>");
            if (kind == 5 || kind == 0) {
                out.append("<Summary><SRunTime>").append(s.runHours).append("</SRunTime><SCompliedTime>")
                        .append(s.compliedHours).append("</SCompliedTime><SSetPressure>").append(s.setPressure)
                        .append("</SSetPressure><SAveragePressure>").append(s.averagePressure)
                        .append("</SAveragePressure><SComfort>").append(s.comfort).append("</SComfort><SAverageLeak>")
                        .append(s.averageLeak).append("</SAverageLeak><SApneaIndex>").append(s.apneaIndex)
                        .append("</SApneaIndex><SHypopneaIndex>").append(s.hypopneaIndex)
                        .append("</SHypopneaIndex><SCApneaIndex>").append(s.centralApneaIndex)
                        .append("</SCApneaIndex><SCHypopneaIndex>").append(s.centralHypopneaIndex)
                        .append("</SCHypopneaIndex><STimeExcessiveLeak>").append(s.excessiveLeakTime)
                        .append("</STimeExcessiveLeak></Summary>");
            }
            if (kind == 3 || kind == 0) {
                out.append("<Detailed>");
                for (double leak : s.leakSamples) {
                    out.append("<DetailedEntry><DPressure>").append(s.averagePressure).append("</DPressure><DLeak>")
                            .append(leak).append("</DLeak><DApnea>0</DApnea><DHypop>0</DHypop><DFlowLim>0</DFlowLim></DetailedEntry>");
                }
                out.append("</Detailed>");
            }
            out.append("</Session>");
        }
        return out.append("</Data></Device>").toString();
    }

    private List<TherapySession> sorted() {
        List<TherapySession> list = new ArrayList<>(sessions);
        list.sort(Comparator.comparing(s -> s.start));
        return list;
    }

    private void send(String xml) throws IOException {
        write(frame(xml));
    }

    private void write(byte[] bytes) throws IOException {
        synchronized (this) {
            toApp.write(bytes);
            toApp.flush();
        }
    }

    private static Element child(Element parent, String name) {
        for (Element e : children(parent)) {
            if (e.getTagName().equals(name)) {
                return e;
            }
        }
        return null;
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
