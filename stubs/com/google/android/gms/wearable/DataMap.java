// Stand-in for Google Play services' DataMap (not usable here: see README).
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Strings and byte arrays by key, turned into bytes and back. */
public class DataMap {
    private static final byte STRING = 0;
    private static final byte BYTES = 1;

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public byte[] getByteArray(String key) {
        Object value = values.get(key);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    /**
     * Writes this stub's own layout of count, key, type tag, length and bytes, not the encoding
     * Google Play services uses, so only fromByteArray here reads it.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                boolean isString = entry.getValue() instanceof String;
                byte[] value = isString
                        ? ((String) entry.getValue()).getBytes(StandardCharsets.UTF_8)
                        : (byte[]) entry.getValue();
                out.writeByte(isString ? STRING : BYTES);
                out.writeInt(value.length);
                out.write(value);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static DataMap fromByteArray(byte[] data) {
        DataMap map = new DataMap();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            for (int count = in.readInt(); count > 0; count--) {
                String key = in.readUTF();
                byte type = in.readByte();
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                map.values.put(key, type == STRING ? new String(value, StandardCharsets.UTF_8) : value);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a DataMap", e);
        }
        return map;
    }
}
