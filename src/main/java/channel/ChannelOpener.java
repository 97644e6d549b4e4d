package channel;

import java.io.IOException;
import java.nio.channels.FileChannel;

/** Opens a channel on the file it holds. */
public interface ChannelOpener {
    FileChannel openChannel() throws IOException;
}
