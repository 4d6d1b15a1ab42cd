/*
 * Reads the orientation value from the metadata of an image stream, and separately copies selected
 * metadata attributes between files. parse reads a two-byte magic number first, so the stream must
 * be positioned at the image start. It then walks segments through the sequential StreamReader
 * until it reaches the 0xE1 segment, reads that segment into a byte array, checks its header and
 * hands the bytes to readOrientation. readOrientation walks the first directory through the
 * random-access ByteBufferReader. Each step returns -1 on failure, which parse passes back.
 * copyAttributes is static and shares no state with parse.
 */
package app.image;

import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class ExifParser {

    /**
     * Size in bytes of one component for each format code 1 to 12; slot 0 is never read because
     * readOrientation rejects codes outside 1..12 first.
     */
    private static final int[] TYPE_SIZES;

    /**
     * The six bytes that must open the 0xE1 segment; the directory data that readOrientation reads
     * starts right after them, at offset 6.
     */
    private static final byte[] EXIF_HEADER;

    /**
     * Consumed strictly forward, so a parser works for one pass over its stream.
     */
    private final DataReader reader;

    public ExifParser(InputStream is) {
        this.reader = new StreamReader(is);
    }

    /**
     * Each directory entry is 12 bytes and follows a 2-byte entry count, e.g. directory at 8 and
     * entry 3 gives 8 + 2 + 36 = 46.
     */
    private static int entryOffset(int currentIndex, int entryIndex) {
        return currentIndex + 2 + (12 * entryIndex);
    }

    /**
     * Opens dstFile, copies each listed attribute whose value in src is non-empty, then writes the
     * given width and height, sets orientation to "0" and saves; an IOException from opening or
     * saving is caught, so the method returns normally.
     */
    public static void copyAttributes(ExifInterface src, int width, int height, String dstFile) {
        final String[] attributes = new String[] {
            "FNumber",
            "DateTime",
            "DateTimeDigitized",
            "ExposureTime",
            "Flash",
            "FocalLength",
            "GPSAltitude",
            "GPSAltitudeRef",
            "GPSDateStamp",
            "GPSLatitude",
            "GPSLatitudeRef",
            "GPSLongitude",
            "GPSLongitudeRef",
            "GPSProcessingMethod",
            "GPSTimeStamp",

            "PhotographicSensitivity",
            "Make",
            "Model",
            "SubSecTime",
            "SubSecTimeDigitized",
            "SubSecTimeOriginal",
            "WhiteBalance"
        };
        try {
            ExifInterface exif = new ExifInterface(dstFile);
            for (String attr : attributes) {
                String v = src.getAttribute(attr);
                if (! TextUtils.isEmpty(v)) {
                    exif.setAttribute(attr, v);
                }
            }
            // Width and height come from the arguments, not from src, since neither is in the
            // copied list.
            exif.setAttribute("ImageWidth", String.valueOf(width));
            exif.setAttribute("ImageLength", String.valueOf(height));
            exif.setAttribute("Orientation", "0");
            // Without saveAttributes the set values stay in memory and dstFile is unchanged.
            exif.saveAttributes();
        } catch (java.io.IOException ex) {
            ex.getMessage();
        }

    }

    private static boolean isSupportedHeader(int imageMagicNumber) {
        return ((imageMagicNumber & 0x0000ffd8) == 0x0000ffd8)
            || imageMagicNumber == 0x00004d4d
            || imageMagicNumber == 0x00004949;
    }

    /**
     * Each segment must start with a 0xFF byte followed by a type byte; types 0xDA and 0xD9 end
     * the search with -1. For other types the 2-byte length that follows is read; type 0xE1
     * returns its payload length and leaves the stream at the payload start, and other types are
     * skipped whole.
     */
    private int seekExifSegment() throws IOException {
        short segmentId, segmentType;
        int segmentLength;
        do {
            segmentId = reader.readByte();
            if (segmentId != 0xFF) {
                if (Log.isLoggable("ImageHeaderParser", 3)) {
                    new StringBuilder("Unknown segmentId=").append(segmentId);
                }
                return -1;
            } else {
                segmentType = reader.readByte();
                if (segmentType == 0xDA) {
                    return -1;
                } else if (segmentType == 0xD9) {
                    Log.isLoggable("ImageHeaderParser", 3);
                    return -1;
                }
                // The stored length counts its own two bytes, e.g. 0x0010 gives a 14-byte payload;
                // a stored 0 or 1 gives a negative value, which parse rejects for 0xE1 and which
                // makes skip return 0 and fail the check below for other types.
                segmentLength = reader.readUnsignedShort() - 2;
                if (segmentType == 0xE1) {
                    return segmentLength;
                }
                // A short skip means the stream ended inside the segment, so the search stops with
                // -1.
                long skipped = reader.skip(segmentLength);
                if (skipped != segmentLength) {
                    if (Log.isLoggable("ImageHeaderParser", 3)) {
                        new StringBuilder("Unable to skip enough data, type: ")
                            .append(segmentType).append(", wanted to skip: ")
                            .append(segmentLength).append(", but actually skipped: ")
                            .append(skipped);
                    }
                    return -1;
                }
            }
        } while (true);
    }

    /**
     * The size must be strictly larger than the six header bytes, so a segment holding only the
     * header is rejected.
     */
    private boolean hasExifHeader(byte[] data, int size) {
        boolean result = data != null && size > EXIF_HEADER.length;
        if (result) {
            for (int i = 0; i < EXIF_HEADER.length; i++) {
                if (data[i] != EXIF_HEADER[i]) {
                    return false;
                }
            }
        }
        return result;
    }

    /**
     * The byte-order mark at offset 6 is read before the order is set; both 0x4d4d and 0x4949 read
     * the same in either order, and any other value falls back to big-endian.
     */
    private static int readOrientation(ByteBufferReader buffer) {
        short byteOrderIdentifier = buffer.readShort(6);
        ByteOrder byteOrder;

        if (byteOrderIdentifier == 0x4d4d) {
            byteOrder = ByteOrder.BIG_ENDIAN;
        } else if (byteOrderIdentifier == 0x4949) {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        } else {
            if (Log.isLoggable("ImageHeaderParser", 3)) {
                new StringBuilder("Unknown endianness = ").append(byteOrderIdentifier);
            }
            byteOrder = ByteOrder.BIG_ENDIAN;
        }

        // Must come before the reads below, since every later short and int is stored in the
        // file's byte order.
        buffer.setOrder(byteOrder);
        // The stored directory offset counts from byte 6, where the byte-order mark starts, so 6
        // is added to make it absolute in the segment.
        int firstIfdOffset = buffer.readInt(10) + 6;
        int tagOffset, tagType, formatCode, componentCount, byteCount, tagValueOffset;

        // If the count lies outside the buffer readShort gives -1, the loop does not run and the
        // method returns -1.
        short numberOfTags = buffer.readShort(firstIfdOffset);
        // Only entries with tag 274 are examined; the first one with a valid format, non-negative
        // count, at most 4 value bytes and in-range offsets returns at once.
        for (int start = 0; start < numberOfTags; start++) {
            tagOffset = entryOffset(firstIfdOffset, start);
            tagType = buffer.readShort(tagOffset);
            // 274 is the orientation tag
            if (tagType == 274) {
                // Inside an entry the format code is at +2, the component count at +4 and the
                // value at +8.
                formatCode = buffer.readShort(tagOffset + 2);
                if (formatCode < 1 || formatCode > 12) {
                    if (Log.isLoggable("ImageHeaderParser", 3)) {
                        new StringBuilder("Got invalid format code = ").append(formatCode);
                    }
                } else {
                    componentCount = buffer.readInt(tagOffset + 4);
                    if (componentCount < 0) {
                        Log.isLoggable("ImageHeaderParser", 3);
                    } else {
                        if (Log.isLoggable("ImageHeaderParser", 3)) {
                            new StringBuilder("Got tagIndex=").append(start).append(" tagType=")
                                .append(tagType).append(" formatCode=")
                                .append(formatCode).append(" componentCount=")
                                .append(componentCount);
                        }
                        // For example format 3 (2 bytes) with count 1 gives 2 bytes, which fits
                        // inline in the 4-byte value field; anything larger is skipped.
                        byteCount = componentCount * TYPE_SIZES[formatCode];
                        if (byteCount > 4) {
                            if (Log.isLoggable("ImageHeaderParser", 3)) {
                                new StringBuilder("Got byte count > 4, not orientation, continuing, formatCode=")
                                    .append(formatCode);
                            }
                        } else {
                            tagValueOffset = tagOffset + 8;
                            // The buffer's position stays 0, so remaining equals the segment
                            // length and these checks bound absolute offsets.
                            if (tagValueOffset >= 0 && tagValueOffset <= buffer.remaining()) {
                                if (byteCount >= 0 && byteCount + tagValueOffset <= buffer.remaining()) {
                                    return buffer.readShort(tagValueOffset);
                                }
                                if (Log.isLoggable("ImageHeaderParser", 3)) {
                                    new StringBuilder("Illegal number of bytes for TI tag data tagType=")
                                        .append(tagType);
                                }
                            } else {
                                if (Log.isLoggable("ImageHeaderParser", 3)) {
                                    new StringBuilder("Illegal tagValueOffset=").append(tagValueOffset)
                                        .append(" tagType=").append(tagType);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returned when no tag 274 entry passes every check.
        return -1;
    }

    /**
     * Reads the whole segment payload; a short read, as at end of stream, gives -1 before any
     * header check.
     */
    private int readExifSegment(byte[] segmentData, int segmentLength) throws IOException {
        int read = reader.readFully(segmentData, segmentLength);
        if (read != segmentLength) {
            if (Log.isLoggable("ImageHeaderParser", 3)) {
                new StringBuilder("Unable to read exif segment data, length: ")
                    .append(segmentLength).append(", actually read: ").append(read);
            }
            return -1;
        } else if (hasExifHeader(segmentData, segmentLength)) {
            // The reader is limited to the bytes actually read, so offsets past the segment fall
            // outside its range checks.
            return readOrientation(new ByteBufferReader(segmentData, segmentLength));
        } else {
            Log.isLoggable("ImageHeaderParser", 3);
            return -1;
        }
    }

    /** Returns the orientation value from the EXIF data, or -1 if it cannot be read. */
    public int parse() throws IOException {
        // The first two bytes are combined big-endian, e.g. bytes 0x49 0x49 give 0x4949.
        int magicNumber = reader.readUnsignedShort();
        if (! isSupportedHeader(magicNumber)) {
            if (Log.isLoggable("ImageHeaderParser", 3)) {
                new StringBuilder("Parser doesn't handle magic number: ").append(magicNumber);
            }
            return -1;
        } else {
            // On success the stream sits at the start of the 0xE1 payload, which the next read
            // consumes.
            int exifSegmentLength = seekExifSegment();
            if (exifSegmentLength < 0) {
                Log.isLoggable("ImageHeaderParser", 3);
                return -1;
            }
            // The length comes from an unsigned 2-byte field minus 2, so the array is at most
            // 65533 bytes.
            byte[] exifData = new byte[exifSegmentLength];
            return readExifSegment(exifData, exifSegmentLength);
        }
    }

    /**
     * Adapts an InputStream to the sequential reads parse needs.
     */
    private static class StreamReader implements DataReader {
        private final InputStream stream;

        public StreamReader(InputStream is) {
            this.stream = is;
        }

        @Override
        public int readUnsignedShort() throws IOException {
            return (stream.read() << 8 & 0xff00) | (stream.read() & 0x00ff);
        }

        @Override
        public int readFully(byte[] buffer, int length) throws IOException {
            // read may return fewer bytes than asked, so it loops until the length is filled or
            // the stream ends, and returns how many bytes arrived.
            int lengthToRead = length;
            while (lengthToRead > 0) {
                // Offset in the buffer where the next chunk goes, equal to the bytes read so far.
                int startOecin = length - lengthToRead;
                int read = stream.read(buffer, startOecin, lengthToRead);
                if (read == -1) {
                    break;
                }
                lengthToRead -= read;
            }
            return length - lengthToRead;
        }

        @Override
        public short readByte() throws IOException {
            // Masks to 0..255 so bytes compare against unsigned values such as 0xFF.
            return (short) (stream.read() & 0xff);
        }

        @Override
        public long skip(long total) throws IOException {
            // A negative request skips nothing and reports 0.
            if (total < 0) {
                return 0;
            }
            long toSkip = total;
            while (toSkip > 0) {
                long skipped = stream.skip(toSkip);
                // skip may return 0 before the end of the stream, so one byte is read to tell a
                // stall from the end; -1 stops the loop.
                if (skipped <= 0) {
                    if (stream.read() == -1) {
                        break;
                    }
                    skipped = 1;
                }
                toSkip -= skipped;
            }
            // Returns the count actually skipped, which the caller compares with the request.
            return total - toSkip;
        }
    }

    /**
     * Sequential reads used by parse and seekExifSegment.
     */
    private interface DataReader {
        int readUnsignedShort() throws IOException;
        int readFully(byte[] buffer, int length) throws IOException;
        short readByte() throws IOException;
        long skip(long total) throws IOException;
    }

    /**
     * Random-access reads at absolute offsets; a read that would run past the limit, or a negative
     * offset, gives -1 instead of throwing.
     */
    private static class ByteBufferReader {
        private final ByteBuffer buffer;

        public ByteBufferReader(byte[] bytes, int length) {
            // Starts big-endian and limits the view to length, hiding any bytes of the array
            // beyond it.
            buffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(length);
        }

        public short readShort(int offset) {
            // Absolute gets leave the position at 0, so remaining always equals the limit.
            return offset >= 0 && buffer.remaining() - offset >= 2 ? buffer.getShort(offset) : -1;
        }

        public int readInt(int offset) {
            return offset >= 0 && buffer.remaining() - offset >= 4 ? buffer.getInt(offset) : -1;
        }

        public int remaining() {
            return buffer.remaining();
        }

        /**
         * Affects every readShort and readInt that follows.
         */
        public void setOrder(ByteOrder byteOrder) {
            buffer.order(byteOrder);
        }
    }

    static {
        String utf8 = "UTF-8";
        // For example format code 3 maps to 2 bytes and format code 4 to 4 bytes.
        TYPE_SIZES = new int[] { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8 };
        EXIF_HEADER = "Exif\0\0".getBytes(Charset.forName(utf8));
    }
}
