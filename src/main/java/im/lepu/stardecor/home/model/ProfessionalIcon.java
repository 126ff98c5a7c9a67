package im.lepu.stardecor.home.model;

/**
 * Holds the title and image for the professional (my decoration) icon; both may be null when not
 * filled in.
 */
public class ProfessionalIcon {
    private String professionalTitle;
    private String professional;

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public String getProfessional() {
        return professional;
    }
}
