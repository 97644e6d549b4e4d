package com.example.feedback_client

import androidx.appcompat.app.AppCompatActivity

/** The feedback client's questions and answers. */
class FeedbackFAQActivity : AppCompatActivity()
