/*
 * Feedback screen with a text box that shows a live character count. The activity itself is the
 * click listener for the submit button. Submitting with text present only finishes the activity;
 * blank input keeps the screen open.
 */
package com.quavafen.callmodule.ui.activity

import com.obraren.tool.utils.AppUtils2
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFeedBackBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callshow.StringDecoder

class FeedbackActivity: SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back), View.OnClickListener {

    private fun submit() {
        // Empty or whitespace-only text, or a null value, stops here and leaves the screen open.
        if (binding.etFeedback.text.isNullOrBlank()) {
            return
        }
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils2.setStatusBarTransparent(this, false)
        binding.actionBar.tvTitle.text = StringDecoder.decode("")

        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, e.g. 12 characters shows "12" followed by the decoded
                // suffix.
                val length = s.length
                binding.tvTextCount.text = length.toString() + StringDecoder.decode("")
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })

        binding.tvSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only tv_submit is registered with this listener; the id check sends its clicks to
        // submit.
        if (v.id == R.id.tv_submit) {
            submit()
        }
    }



}
