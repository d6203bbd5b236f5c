/*
 * Sets only the inherited url field, in an instance initializer that runs after CarFragment's
 * initializers.
 */
package app.backgrounds;

// Function backgrounds: the car grid over another remote JSON list.
public class FunctionFragment extends CarFragment {
    {
        url = "https://media.example/application/backgrounds/bgjson/function.json";
    }
}
