// Stand-in for the iFlytek AIUI speech service (wake word "小火小火", speech recognition and semantic
// understanding). There is no microphone here: the words come in as text, and understand() answers in the
// service's NLP result shape that AiUiMessageUtil.checkMessage reads, each nested value a JSON string:
//   {"nlp":{"text":"{\"intent\":\"{\\\"text\\\":\\\"播放北国之春\\\",\\\"rc\\\":0}\"}"}}
// Keyword rules: the wake word, spaces, quotes and closing punctuation are dropped; nothing left means the
// service heard only the wake word and answers without an intent.
package standin.aiui;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechService {

    private static final String WAKE_WORD = "小火小火";

    public static JSONObject understand(String words) {
        String text = words == null ? "" : words.replaceAll("[\\s\"“”「」]", "");
        if (text.startsWith(WAKE_WORD)) {
            text = text.substring(WAKE_WORD.length());
        }
        text = text.replaceAll("^[，,。！!？?]+|[，,。！!？?]+$", "");
        try {
            JSONObject nlp = new JSONObject();
            if (!text.isEmpty()) {
                JSONObject intent = new JSONObject().put("text", text).put("rc", 0);
                nlp.put("text", new JSONObject().put("intent", intent.toString()).toString());
            }
            return new JSONObject().put("nlp", nlp);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
