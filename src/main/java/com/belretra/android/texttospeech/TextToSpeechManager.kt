/*
 * A single shared instance wraps Android's TextToSpeech engine to read HTML text aloud in Marathi.
 * setContext must come first: it builds the engine with this object as its init listener, and
 * onInit records whether the engine is ready, which speak checks before queueing anything.
 * setVoiceClip only stores the HTML and an id; startAgain sends the stored HTML through speech,
 * which strips unwanted markup, splits it into paragraphs and queues each one. isSpeaking becomes
 * true once any paragraph is queued and false only when stop is called.
 */
package com.belretra.android.texttospeech

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.belretra.android.activity.Home
import java.util.Locale
import java.util.regex.Pattern

class TextToSpeechManager : TextToSpeech.OnInitListener {

    /**
     * Both lateinit fields are assigned only in setContext, so calling stop or startAgain before
     * setContext throws.
     */
    private lateinit var mContext: Home
    private lateinit var mTextToSpeech: TextToSpeech
    /**
     * Set to true only by a SUCCESS status in onInit; until then speak queues nothing.
     */
    private var mIsInitialized: Boolean = false
    /**
     * Counts finished utterances across onDone callbacks and goes back to zero once it reaches the
     * paragraph count of the latest speech call.
     */
    private var utteranceCount: Int = 0
    @JvmField
    var id: String = ""
    private var voiceClip: String = ""
    @JvmField
    var title: String = ""
    var isSpeaking: Boolean = false

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private constructor() {
    }

    fun setContext(home: Home) {
        mContext = home
        // The engine starts asynchronously and onInit arrives later, so anything spoken before
        // that is silently skipped by speak.
        mTextToSpeech = TextToSpeech(mContext, this)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            mTextToSpeech.language = Locale("mr", "IN")
            mIsInitialized = true
        } else {
            mIsInitialized = false
            Toast.makeText(mContext, "Text to speech initialization failed", Toast.LENGTH_SHORT).show()

        }
    }

    private fun setListener(listener: UtteranceProgressListener?) {
        mTextToSpeech.setOnUtteranceProgressListener(listener)
    }

    private fun speak(text: String, params: HashMap<String, String>) {
        if (mTextToSpeech != null && mIsInitialized) {
            // QUEUE_ADD appends, so paragraphs play in order after whatever is already queued
            // instead of interrupting it.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params)
            isSpeaking = true
        }
    }

    fun stop() {
        mTextToSpeech.stop()
        isSpeaking = false
    }

    fun setVoiceClip(voiceClip: String, id: String) {
        this.voiceClip = voiceClip
        this.id = id
    }

    fun startAgain() {
        speech(voiceClip)
    }

    companion object {
        private var mTextToSpeechManager: TextToSpeechManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TextToSpeechManager {
            // Synchronized on the companion, so two threads cannot both see null and create
            // separate managers.
            if (mTextToSpeechManager == null) {
                mTextToSpeechManager = TextToSpeechManager()
            }
            return mTextToSpeechManager!!
        }
    }

    // Strips markup that should not be read aloud, then queues each paragraph as its own utterance
    private fun speech(voice: String) {

        var vVoice = voice

        try {
            // Each of these patterns removes an element only when its body contains no '<'. For
            // example, "<div>ad</div>" is removed, but a div that holds nested tags is kept.
            vVoice = vVoice.replace("<div([^<]*)</div>".toRegex(), "")
            vVoice = vVoice.replace("<script([^<]*)</script>".toRegex(), "")
            // Removes whitespace between adjacent tags, so the fragments split on "</p>" do not
            // start with blank text.
            vVoice = vVoice.replace(">\\s*<".toRegex(), "><")
            vVoice = vVoice.replace("<br \\/>".toRegex(), "")
            vVoice = vVoice.replace("<blockquote([^\\s>/]+).*?>([^>]+)(.*?)</blockquote>".toRegex(), "")
            vVoice = vVoice.replace("<img([^<]*)/>".toRegex(), "")
            vVoice = vVoice.replace("ALSO READ:".toRegex(), "")
            vVoice = vVoice.replace("Also read".toRegex(), "")
            vVoice = vVoice.replace("Also read:".toRegex(), "")
            vVoice = vVoice.replace("Also read |".toRegex(), "")
            vVoice = vVoice.replace("Also read|".toRegex(), "")
            vVoice = vVoice.replace("READ |:".toRegex(), "")

            // Each link is replaced by its text wrapped in a paragraph, so it is read as its own
            // utterance. For example, <a href="u">News</a> becomes <p>News</p>.
            val p = Pattern.compile("<a[^>]*>(.*?)</a>")
            val m = p.matcher(vVoice)

            while (m.find()) {
                val replacement = "<p>" + m.group(1) + "</p>"
                val toBeReplaced = m.group()
                vVoice = vVoice.replace(toBeReplaced, replacement)
            }
        } catch (ignored: Exception) {
        }

        try {

            // For example, "<p>A</p><p>B</p>" splits into "<p>A" and "<p>B". A trailing empty
            // piece is dropped, and fromHtml removes the remaining tags before speaking.
            val sentences = vVoice.split("</p>".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            for (s in sentences) {
                val params = HashMap<String, String>()
                // The raw fragment serves as the utterance id, so identical paragraphs share the
                // same id.
                params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = s
                speak(HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(), params)
            }

            this.setListener(object : UtteranceProgressListener() {

                override fun onDone(utteranceId: String) {
                    // Once every paragraph of this call has reported done, the counter is reset so
                    // the next speech call starts counting from zero.
                    utteranceCount++
                    if (sentences.size == utteranceCount) {
                        utteranceCount = 0
                        mContext.runOnUiThread {
                        }
                    }
                }

                override fun onError(utteranceId: String) {
                }

                override fun onStart(utteranceId: String) {
                }
            })

        } catch (ignored: Exception) {
        }
    }
}
