/*
 * Descriptor whose contents are kept as a ByteBuffer. toString prints tag, sizeOfInstance and the
 * buffer's own toString, which shows position, limit and capacity rather than bytes.
 */
package descriptors;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

public final class UnknownDescriptor extends BaseDescriptor {

    private static final Logger LOG = Logger.getLogger(UnknownDescriptor.class.getName());

    public ByteBuffer data;  // contents

    @Override
    public String toString() {
        return "UnknownDescriptor{"
               + "tag=" + tag
               + ", sizeOfInstance=" + sizeOfInstance
               + ", data=" + data
               + '}';
    }
}
