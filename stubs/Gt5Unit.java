/*
 * Stand-in for the GT5 unit, the gyro device that GT5Tools configures over a serial port. A
 * device is not rebuilt here: this small program only answers the unit's side of the protocol,
 * as the program's own code sends and reads it, so that GT5Tools can be tried and tested without
 * the hardware. It is started by gt5-unit.sh, which connects it to the program through a
 * pseudo-terminal pair.
 *
 * Run: java Gt5Unit.java <tty of the unit's end> <tty of the program's end>
 *
 * Program to unit: '$' + 3 letters + count + payload + 16-bit payload sum (PNG: count 0, nothing
 * more). Unit to program: '$' + count + that many bytes; replies with data end with the 16-bit
 * sum of the data. Answers come from the register table below, which keeps what is written while
 * the program runs. After a start ("power-on") it acts as the bootloader for a short while and
 * takes a firmware file by YModem.
 */

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public class Gt5Unit {

    /** Address, name, default, minimum, maximum. Addresses 2 to 97 not listed hold 0. */
    static final Object[][] REGISTERS = {
        {2, "S1_Mitte", 0, -100, 100}, {3, "S2_Mitte", 0, -100, 100}, {4, "S3_Mitte", 0, -100, 100},
        {5, "Heck_Mitte", 0, -100, 100}, {6, "Pit_Misch_A", 70, 0, 100}, {7, "Roll_Misch", 60, 0, 100},
        {8, "Nick_Misch", 60, 0, 100}, {9, "Roll_Sens", 0, 0, 1}, {10, "Nick_Sens", 0, 0, 1},
        {11, "Heck_Sens", 0, 0, 1}, {12, "Achs_Dreh", 0, 0, 1}, {13, "Sens_Deadb", 3, 0, 20},
        {14, "Heck_Misch", 60, 0, 100}, {15, "Heck_Expo", 20, 0, 100}, {16, "TS_Expo", 20, 0, 100},
        {17, "SWGain_fixed", 0, 0, 1}, {18, "STK_Deadb", 5, 0, 20}, {24, "Vertical", 0, 0, 1},
        {25, "TLGain_fixed", 0, 0, 1}, {27, "Heck_Delay", 1, 0, 4}, {28, "Heck_asy", 0, -50, 50},
        {29, "TS_Delay", 2, 0, 4}, {32, "P_TS", 50, 0, 100}, {33, "I_TS", 50, 0, 100},
        {34, "D_TS_Sens", 20, 0, 100}, {36, "Vor_Steuer", 30, 0, 100}, {37, "Int_Grenze", 50, 0, 100},
        {39, "P_Heck", 50, 0, 100}, {40, "I_Heck", 50, 0, 100}, {42, "Cycl_DMA", 0, 0, 100},
        {43, "Pitch_DMA", 0, 0, 100}, {44, "Smooth_Stop", 50, 0, 100}, {45, "S1_Dir", 0, 0, 1},
        {46, "S2_Dir", 0, 0, 1}, {47, "S3_Dir", 0, 0, 1}, {48, "S1_Weg", 100, 50, 150},
        {49, "S2_Weg", 100, 50, 150}, {50, "S3_Weg", 100, 50, 150}, {51, "Heck_Limit_A", 100, 0, 150},
        {52, "Heck_Limit_B", 100, 0, 150}, {53, "S1_Limit_A", 100, 0, 150}, {54, "S1_Limit_B", 100, 0, 150},
        {55, "S2_Limit_A", 100, 0, 150}, {56, "S2_Limit_B", 100, 0, 150}, {57, "S3_Limit_A", 100, 0, 150},
        {58, "S3_Limit_B", 100, 0, 150}, {59, "SW_Typ", 1, 1, 5},
        // frequencies are stored as 4000 / Hz: 12 is 333 Hz, 80 is 50 Hz, 7 is 571 Hz
        {60, "TS_Frequenz", 20, 12, 80}, {64, "Pit_Misch_B", 70, 0, 100}, {66, "exit_TIME", 10, 0, 60},
        {67, "RC_typ", 0, 0, 7}, {68, "Heck_Frequenz", 12, 7, 80}, {69, "Heck_Typ", 1, 1, 3},
        // receiver channels 0 to 11, -1 for none
        {70, "RC__PIT", 5, -1, 11}, {71, "RC__AIL", 1, -1, 11}, {72, "RC__ELV", 2, -1, 11},
        {73, "RC_TAIL", 3, -1, 11}, {74, "RC_THRT", 0, -1, 11}, {75, "RC_G_SW", 6, -1, 11},
        {76, "RC_G_TL", 4, -1, 11}, {77, "RC_STAT", 0, 0, 1}, {78, "FAIL_pitch", 0, -513, 513},
        {81, "FAIL_tail", 0, -513, 513}, {82, "FAIL_throttle", -400, -513, 513}, {83, "FAIL_time", 5, 0, 25},
        {85, "TS_Rotation", 0, -90, 90}, {86, "cyclic_max", 100, 50, 150},
        // versions: software 1.23, hardware 1.05
        {94, "SW_major", 1, 0, 255}, {95, "SW_minor", 23, 0, 255}, {96, "HW_major", 1, 0, 255},
        {97, "HW_minor", 5, 0, 255},
    };
    static final int LAST = 97;
    static final int RC_TYP = 67;
    static final int CHANNELS = 12;

    final String[] name = new String[LAST + 1];
    final short[] def = new short[LAST + 1];
    final short[] min = new short[LAST + 1];
    final short[] max = new short[LAST + 1];
    final short[] value = new short[LAST + 1];
    final byte[] bitmap = new byte[180];
    final long start = System.currentTimeMillis();

    final BlockingQueue<Integer> input = new LinkedBlockingQueue<>();
    final OutputStream out;
    /** Where a received firmware file is kept: beside the unit's end of the port. */
    final Path firmware;

    Gt5Unit(String tty, InputStream in, OutputStream out) throws IOException {
        this.out = out;
        firmware = Path.of(tty).resolveSibling("firmware.bin");
        // what the program sent while the unit was off is not received
        in.read(new byte[in.available()]);
        for (Object[] r : REGISTERS) {
            int a = (Integer) r[0];
            name[a] = (String) r[1];
            def[a] = (short) (int) (Integer) r[2];
            min[a] = (short) (int) (Integer) r[3];
            max[a] = (short) (int) (Integer) r[4];
            value[a] = def[a];
        }
        Thread reader = new Thread(() -> {
            try {
                for (int b; (b = in.read()) >= 0;) {
                    input.add(b);
                }
            } catch (IOException ex) {
                System.out.println("read failed: " + ex.getMessage());
            }
            System.exit(0);
        });
        reader.setDaemon(true);
        reader.start();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java Gt5Unit.java <unit's tty> <program's tty>");
            System.exit(2);
        }
        Gt5Unit unit = new Gt5Unit(args[0], new FileInputStream(args[0]), new FileOutputStream(args[0]));
        System.out.println("GT5 stand-in on " + args[0] + ": power on");
        if (listened(args[1]) && unit.bootloader()) {
            unit.firmwareUpdate();
        }
        System.out.println("running");
        unit.serve();
    }

    /** Next byte from the program, or -1 when none arrives within the time. */
    int next(long millis) throws InterruptedException {
        Integer b = input.poll(millis, TimeUnit.MILLISECONDS);
        return b == null ? -1 : b;
    }

    void send(byte... bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }

    /** '$', count, data and, when sum is set, the 16-bit sum of the data. */
    void reply(byte[] data, boolean sum) throws IOException {
        byte[] frame = new byte[data.length + (sum ? 4 : 2)];
        frame[0] = '$';
        frame[1] = (byte) (frame.length - 2);
        System.arraycopy(data, 0, frame, 2, data.length);
        if (sum) {
            int s = sum(data, data.length);
            frame[frame.length - 2] = (byte) (s >> 8);
            frame[frame.length - 1] = (byte) s;
        }
        send(frame);
    }

    static int sum(byte[] data, int length) {
        int s = 0;
        for (int i = 0; i < length; i++) {
            s += data[i] & 0xFF;
        }
        return s & 0xFFFF;
    }

    // ------------------------------------------------------------------ normal operation

    void serve() throws Exception {
        while (true) {
            if (next(Long.MAX_VALUE) != '$') {
                continue;
            }
            byte[] head = read(4);
            if (head == null) {
                continue;
            }
            String command = new String(head, 0, 3, "US-ASCII");
            int count = head[3] & 0xFF;
            if (count == 0) {
                if (command.equals("PNG")) {
                    reply(new byte[0], false);
                }
                continue;
            }
            byte[] rest = count < 2 ? null : read(count);
            if (rest == null) {
                continue;
            }
            int length = count - 2;
            int received = (rest[length] & 0xFF) << 8 | rest[length + 1] & 0xFF;
            if (received != sum(rest, length)) {
                System.out.println(command + ": wrong checksum, ignored");
                continue;
            }
            byte[] payload = new byte[length];
            System.arraycopy(rest, 0, payload, 0, length);
            handle(command, payload);
        }
    }

    /** Reads n bytes that follow each other closely, or null when the frame breaks off. */
    byte[] read(int n) throws InterruptedException {
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            int b = next(1000);
            if (b < 0) {
                return null;
            }
            bytes[i] = (byte) b;
        }
        return bytes;
    }

    void handle(String command, byte[] payload) throws IOException, InterruptedException {
        String text = new String(payload, "ISO-8859-1");
        if (command.equals("GET") && text.equals("ICN")) {
            reply(bitmap, true);
        } else if (command.equals("GET") && payload.length == 1) {
            reply(records((payload[0] & 0xFF) + 2), true);
        } else if (command.equals("SET") && payload.length % 4 == 0) {
            for (int i = 0; i < payload.length; i += 4) {
                int address = (payload[i] & 0xFF) << 8 | payload[i + 1] & 0xFF;
                store(address, (short) ((payload[i + 2] & 0xFF) << 8 | payload[i + 3] & 0xFF));
            }
            reply(new byte[] {'S'}, false);
        } else if (command.equals("ICN") && payload.length == bitmap.length) {
            System.arraycopy(payload, 0, bitmap, 0, bitmap.length);
            System.out.println("display bitmap stored");
            reply(new byte[] {'S'}, false);
        } else if (command.equals("RST")) {
            // the receiver type survives a reset to the factory defaults
            for (int a = 0; a <= LAST; a++) {
                if (a != RC_TYP) {
                    value[a] = def[a];
                }
            }
            System.out.println("reset to factory defaults");
            reply(new byte[] {'S'}, false);
        } else if (command.equals("LFE") && payload.length >= 2) {
            liveCommand(text.substring(0, 2), payload);
        } else {
            System.out.println(command + " " + payload.length + " bytes: unknown, ignored");
        }
    }

    void store(int address, short v) {
        if (address < 2 || address > LAST || name[address] == null) {
            System.out.println("SET " + address + ": no such register");
        } else {
            value[address] = (short) Math.max(min[address], Math.min(max[address], v));
            System.out.println("SET " + address + " " + name[address] + " = " + value[address]);
        }
    }

    /** Up to 25 records of address, default, min, max and value from the start address. */
    byte[] records(int first) {
        int count = Math.max(0, Math.min(25, LAST - first + 1));
        byte[] data = new byte[count * 9];
        for (int r = 0; r < count; r++) {
            int a = first + r;
            data[r * 9] = (byte) a;
            short[] fields = {def[a], min[a], max[a], value[a]};
            for (int f = 0; f < 4; f++) {
                data[r * 9 + 1 + f * 2] = (byte) (fields[f] >> 8);
                data[r * 9 + 2 + f * 2] = (byte) fields[f];
            }
        }
        return data;
    }

    /** The simulated receiver: every channel swings with its own period, -400..400. */
    short channel(int c) {
        double t = (System.currentTimeMillis() - start) / 1000.0;
        return (short) Math.round(400 * Math.sin(2 * Math.PI * t / (3 + c) + c));
    }

    void liveCommand(String code, byte[] payload) throws IOException, InterruptedException {
        switch (code) {
            case "CH":
                byte[] data = new byte[CHANNELS * 2];
                for (int c = 0; c < CHANNELS; c++) {
                    data[c * 2] = (byte) (channel(c) >> 8);
                    data[c * 2 + 1] = (byte) channel(c);
                }
                reply(data, true);
                return;
            case "RC":
                if (payload.length > 2) {
                    store(RC_TYP, payload[2]);
                }
                break;
            case "BD":
                System.out.println("binding satellites");
                Thread.sleep(2000);
                break;
            case "FS":
                failsafe(78, 70);
                failsafe(81, 73);
                failsafe(82, 74);
                break;
            case "SZ": case "DC": case "EA": case "LA": case "ST": case "PT": case "RA":
                System.out.println("mode " + code);
                break;
            default:
                System.out.println("LFE " + code + ": unknown, ignored");
                return;
        }
        reply(code.getBytes("US-ASCII"), false);
    }

    /** The position of the channel assigned to a function becomes its fail-safe value. */
    void failsafe(int failAddress, int functionAddress) {
        int c = value[functionAddress];
        if (c >= 0 && c < CHANNELS) {
            store(failAddress, channel(c));
        }
    }

    // ------------------------------------------------------------------ bootloader

    /**
     * Whether a program holds the port's other end open (socat, which keeps it open too, aside). A
     * pseudo-terminal keeps what is sent while nobody reads it, where a serial line loses it; so
     * the bootloader stays silent then.
     */
    static boolean listened(String port) throws IOException {
        Path end = Path.of(port).toRealPath();
        try (Stream<Path> processes = Files.list(Path.of("/proc"))) {
            for (Path process : (Iterable<Path>) processes::iterator) {
                try (Stream<Path> files = Files.list(process.resolve("fd"))) {
                    if (Files.readString(process.resolve("comm")).trim().equals("socat")) {
                        continue;
                    }
                    for (Path file : (Iterable<Path>) files::iterator) {
                        if (end.equals(Files.readSymbolicLink(file))) {
                            return true;
                        }
                    }
                } catch (IOException | SecurityException ex) {
                    // a process that ended or is not ours to look into
                }
            }
        }
        return false;
    }

    /** Sends '.' for about two seconds after power-on; true when "c1" asks for an update. */
    boolean bootloader() throws Exception {
        for (int i = 0; i < 10; i++) {
            send((byte) '.');
            long until = System.currentTimeMillis() + 200;
            int previous = -1;
            for (long left; (left = until - System.currentTimeMillis()) > 0;) {
                int b = next(left);
                if (previous == 'c' && b == '1') {
                    send("...rt)".getBytes("US-ASCII"));
                    return true;
                }
                previous = b;
            }
        }
        return false;
    }

    static final int SOH = 0x01, STX = 0x02, EOT = 0x04, ACK = 0x06, NAK = 0x15;

    /** Takes a file by YModem (CRC-16, 1024-byte blocks), keeps it and waits for "c3". */
    void firmwareUpdate() throws Exception {
        System.out.println("bootloader: update requested");
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        String fileName = null;
        int expected = 1;
        int calls = 0;
        boolean end = false;
        while (!end) {
            int b = next(fileName == null ? 1000 : 10000);
            if (b < 0) {
                if (fileName != null || ++calls > 60) {
                    System.out.println("bootloader: no transfer");
                    return;
                }
                send((byte) 'C');
            } else if (b == EOT) {
                send((byte) ACK, (byte) 'C');
            } else if (b == SOH || b == STX) {
                byte[] block = read((b == SOH ? 128 : 1024) + 4);
                if (block == null || (block[0] ^ block[1]) != (byte) 0xFF || crc(block) != 0) {
                    send((byte) NAK);
                } else if (b == SOH && block[0] == 0) {
                    String header = new String(block, 2, 128, "ISO-8859-1");
                    String blockName = header.substring(0, header.indexOf(0));
                    send((byte) ACK);
                    if (blockName.isEmpty()) {
                        end = true;
                    } else {
                        fileName = blockName;
                        send((byte) 'C');
                    }
                } else if ((block[0] & 0xFF) == (expected & 0xFF)) {
                    file.write(block, 2, block.length - 4);
                    expected++;
                    send((byte) ACK);
                } else {
                    // a repeated block is acknowledged again and not kept twice
                    send((byte) ACK);
                }
            }
        }
        Files.write(firmware, file.toByteArray());
        StringBuilder md5 = new StringBuilder();
        for (byte d : MessageDigest.getInstance("MD5").digest(file.toByteArray())) {
            md5.append(String.format("%02x", d & 0xFF));
        }
        System.out.println("bootloader: received " + fileName + ", " + file.size() + " bytes, md5 " + md5
                + ", kept in " + firmware);
        int previous, b = -1;
        do {
            previous = b;
            b = next(Long.MAX_VALUE);
        } while (!(previous == 'c' && b == '3'));
        System.out.println("bootloader: update finished, starting");
    }

    /** CRC-16 (polynomial 0x1021) over block number, data and CRC: 0 for an intact block. */
    static int crc(byte[] block) {
        int crc = 0;
        for (int i = 2; i < block.length; i++) {
            crc ^= (block[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
