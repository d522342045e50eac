/*
 * Wraps the shared TextToSpeechManager in a singleton: attach hands it Home, load sets the text
 * and post id, and play and pause start and stop it. The two public fields carry what Home shows.
 */
package app.tts;

import com.belretra.android.activity.Home;
import com.belretra.android.texttospeech.TextToSpeechManager;

/**
 * The read-aloud player Home and the article screen use; the speaking is done by the app's
 * {@link TextToSpeechManager} (Marathi voice, one utterance per paragraph).
 */
public class TtsPlayer {

    private static TtsPlayer instance;
    private final TextToSpeechManager manager = TextToSpeechManager.getInstance();

    /** Id of the article loaded last. */
    public String currentPostId = "";
    /** Title shown in Home's mini player. */
    public String currentTitle = "";

    /**
     * Protected, so subclasses can exist, while getInstance supplies the shared instance.
     */
    protected TtsPlayer() {
    }

    public static synchronized TtsPlayer getInstance() {
        if (instance == null) {
            instance = new TtsPlayer();
        }
        return instance;
    }

    /** Binds the engine to Home; must run before anything is spoken. */
    public void attach(Home home) {
        manager.setContext(home);
    }

    /** Loads an article body (HTML) to be read. */
    public void load(String html, String postId) {
        // A null post id or null HTML becomes an empty string before it reaches the manager.
        currentPostId = postId == null ? "" : postId;
        manager.setVoiceClip(html == null ? "" : html, currentPostId);
    }

    /** Reads the loaded article from its start. */
    public void play() {
        manager.startAgain();
    }

    /** Stops reading. */
    public void pause() {
        manager.stop();
    }

    public boolean isPlaying() {
        return manager.isSpeaking();
    }
}
