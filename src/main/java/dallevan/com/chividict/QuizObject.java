package dallevan.com.chividict;

/**
 * One dictionary entry: the headword and its definition, with underscores where lines break.
 */
public class QuizObject {
    private String word;
    private String definition;

    public QuizObject(String word, String definition) {
        this.word = word;
        this.definition = definition;
    }

    public String getWord() {
        return word;
    }

    /**
     * Underscores are returned as stored, and callers replace them for display.
     */
    public String getDefinition() {
        return definition;
    }
}
