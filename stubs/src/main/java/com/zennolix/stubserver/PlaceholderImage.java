/*
 * Small working replacement of the app's REST backend (the real server can't be reached): the plain
 * placeholder images its catalogue points at, each a small PNG of one solid colour drawn here.
 */
package com.zennolix.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class PlaceholderImage {
    static final int SIZE = 64;

    private PlaceholderImage() {
    }

    /** A SIZE x SIZE RGB PNG filled with the colour 0xRRGGBB. */
    static byte[] solidPng(int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < SIZE; y++) {
            raw.write(0); // filter type: none
            for (int x = 0; x < SIZE; x++) {
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            raw.writeTo(deflater);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }

        ByteBuffer header = ByteBuffer.allocate(13);
        header.putInt(SIZE).putInt(SIZE);
        header.put((byte) 8);  // bit depth
        header.put((byte) 2);  // colour type: RGB
        header.put((byte) 0).put((byte) 0).put((byte) 0); // compression, filter, interlace

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", header.array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
