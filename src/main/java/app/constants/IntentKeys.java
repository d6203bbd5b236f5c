package app.constants;

// Intent extra keys shared by sender and receiver.
public class IntentKeys {
    // The gallery's maximum selection, as a string.
    public static final String MAX_SELECTION = "max_selection";
}
