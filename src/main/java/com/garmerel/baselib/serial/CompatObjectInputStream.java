/*
 * An object input stream that tolerates serialVersionUID mismatches. When a class descriptor read
 * from the stream names a class that loads locally with a different UID, the local descriptor is
 * returned instead, so deserialization continues rather than failing the version check.
 */
package com.garmerel.baselib.serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class CompatObjectInputStream extends ObjectInputStream {

	public CompatObjectInputStream(InputStream in) throws IOException {
		super(in);
	}

	public CompatObjectInputStream() throws SecurityException, IOException {
		super();
	}

	protected ObjectStreamClass readClassDescriptor() throws IOException,
			ClassNotFoundException {
		ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();
		// Class.forName throws ClassNotFoundException if the class is absent locally, so reading
		// stops there. lookup returns null for a class that is not serializable.
		ObjectStreamClass localClass = ObjectStreamClass.lookup(Class.forName(resultClassDescriptor.getName()));
		if (localClass != null) {
			// the class exists locally, check version
			if (localClass.getSerialVersionUID() != resultClassDescriptor
					.getSerialVersionUID()) {
				// version mismatch, use the local class descriptor
				return localClass;
			}
		}
		return resultClassDescriptor;
	}
}
