package app.loader

/** A request's callback threw while the job delivered its resource. */
class CallbackFailedException(cause: Throwable) : RuntimeException(cause)
