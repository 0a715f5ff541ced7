package controllers;

/**
 * Glyphs of the Font Awesome 4.7 font that LdaApp loads; toString gives the glyph's character.
 */
public enum AwesomeIcon {
    BARS('\uf0c9'),
    CHECK_SQUARE_ALT('\uf046'),
    CHEVRON_CIRCLE_LEFT('\uf137'),
    CHEVRON_CIRCLE_RIGHT('\uf138'),
    CUBES('\uf1b3'),
    FILE_TEXT('\uf15c'),
    FILE_TEXT_ALT('\uf0f6'),
    FOLDER_OPEN_ALT('\uf115'),
    INFO_CIRCLE('\uf05a'),
    PIE_CHART('\uf200'),
    QUESTION_CIRCLE('\uf059'),
    SAVE('\uf0c7'),
    SIGN_OUT('\uf08b'),
    SQUARE_ALT('\uf096'),
    TIMES_CIRCLE('\uf057');

    private final char character;

    AwesomeIcon(char character) {
        this.character = character;
    }

    @Override
    public String toString() {
        return String.valueOf(character);
    }
}
