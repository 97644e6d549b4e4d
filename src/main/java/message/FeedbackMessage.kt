package message

/** One message of the feedback conversation: when it was written, its text and type, and whether this app sent it. */
class FeedbackMessage {
    var time: String? = null
    var content: String? = null
    var type = 0
    var isSent = false
}
