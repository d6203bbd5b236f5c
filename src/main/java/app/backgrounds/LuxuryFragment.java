/*
 * Sets only the inherited url field, in an instance initializer that runs after CarFragment's
 * initializers.
 */
package app.backgrounds;

// Luxury backgrounds: the car grid over another remote JSON list.
public class LuxuryFragment extends CarFragment {
    {
        url = "https://media.example/application/backgrounds/bgjson/luxury.json";
    }
}
