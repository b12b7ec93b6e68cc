package com.talvilio;

/**
 * One chat message under messages/: its text and the name of whoever sent it.
 */
public class FriendlyMessage {
    private String text;
    private String name;

    /**
     * Leaves every field null; the database client builds it this way when reading it back.
     */
    public FriendlyMessage() {
    }

    public FriendlyMessage(String text, String name) {
        this.text = text;
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
