/*
 * Shows the feedback questions-and-answers layout; clicks on the back view go to a ClickDispatcher
 * of kind 7 bound to this activity.
 */
package com.example.feedback_client

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.tasks.ClickDispatcher
import com.welrovan.os14.launcher.R

/** The feedback client's questions and answers, with a back button. */
class FeedbackFAQActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_faq)
        findViewById<View>(R.id.setting_back).setOnClickListener(ClickDispatcher(this, 7))
    }
}
