package app.base2;

/** A received message handed to a MessageProcessor; its processors read nothing from it yet. */
public class MessageBean {
}
