package app.io

/** A sink that drops everything written to it. */
class DiscardingSink : DataSink {
    override fun write(data: ByteArray, offset: Int, count: Int) {}

    override fun flush() {}

    override fun close() {}
}
