package com.android.pc.ioc.internet;

/**
 * Stand-in for the com.android.pc IoC framework (not served): before the callbacks run, parses the entity's content
 * text into its JSON value (a list stays text) and reads the envelope's result (success flag) and msg (message).
 */
public class JsonParser {
    private static final JsonParser instance = new JsonParser();

    public static JsonParser getInstace() {
        return instance;
    }

    public void parserJson(Object object, ResponseEntity entity, InternetConfig config) {
        Object content = entity.getContent();
        // a list answered as it is stays its text (the handlers that read it as text parse it themselves)
        if (content instanceof String && !((String) content).trim().startsWith("[")) entity.setContent((String) content, true);
        if (entity.getResponse() != null) {
            entity.setSuccessResult(entity.getResponse().optBoolean("result"));
            entity.setMessage(entity.getResponse().optString("msg", null));
        }
    }
}
