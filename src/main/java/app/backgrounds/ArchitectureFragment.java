/*
 * Sets only the inherited url field, in an instance initializer that runs after CarFragment's own
 * field initializers.
 */
package app.backgrounds;

// Architecture backgrounds: the car grid over another remote JSON list.
public class ArchitectureFragment extends CarFragment {
    {
        url = "https://media.example/application/backgrounds/bgjson/architecture.json";
    }
}
