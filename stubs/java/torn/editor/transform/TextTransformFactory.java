// Stand-in for the maker's torn.editor library: the upper case, lower case and capitalize text transforms.
package torn.editor.transform;

public class TextTransformFactory {
    public static TextTransform upperCaseTransform() {
        return new TextTransform() {
            protected String transform(String text) {
                return text.toUpperCase();
            }
        };
    }

    public static TextTransform lowerCaseTransform() {
        return new TextTransform() {
            protected String transform(String text) {
                return text.toLowerCase();
            }
        };
    }

    // each word starts with an upper case letter, the rest is lower case
    public static TextTransform capitalizeTransform() {
        return new TextTransform() {
            protected String transform(String text) {
                StringBuilder result = new StringBuilder(text.length());
                boolean wordStart = true;
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    result.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
                    wordStart = !Character.isLetterOrDigit(c);
                }
                return result.toString();
            }
        };
    }
}
