// Stand-in for the host game's API: the campaign screen, keeping the messages posted to it.
package com.fs.starfarer.api.campaign;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class CampaignUIAPI {
    public static class Message {
        public final String text;
        public final Color color;
        public final String highlight1, highlight2;

        Message(String text, Color color, String highlight1, String highlight2) {
            this.text = text;
            this.color = color;
            this.highlight1 = highlight1;
            this.highlight2 = highlight2;
        }
    }

    private final List<Message> messages = new ArrayList<>();

    /**
     * Keeps the message without showing it, unlike the game; both highlight colours are dropped.
     */
    public void addMessage(String text, Color color, String highlight1, String highlight2, Color highlightColor1, Color highlightColor2) {
        messages.add(new Message(text, color, highlight1, highlight2));
    }

    public List<Message> getMessages() { return messages; }
}
