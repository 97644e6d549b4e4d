package channel

import java.io.IOException
import java.nio.channels.FileChannel

/** Opens a channel on the file it holds. */
interface ChannelSource {
    @Throws(IOException::class)
    fun openChannel(): FileChannel
}
