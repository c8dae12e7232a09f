// Stand-in for the game's server, not part of the app: writes the protobuf replies of GameServer.
package gameserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

/**
 * One protobuf message written field by field with CodedOutputStream; the field numbers are those
 * of the app's model (int32, string and nested messages).
 */
final class Mensaje {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

	Mensaje num(int field, int value) {
		try {
			out.writeInt32(field, value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	Mensaje text(int field, String value) {
		try {
			out.writeString(field, value == null ? "" : value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	Mensaje msg(int field, Mensaje value) {
		try {
			out.writeBytes(field, ByteString.copyFrom(value.toBytes()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	byte[] toBytes() {
		try {
			out.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}
}
