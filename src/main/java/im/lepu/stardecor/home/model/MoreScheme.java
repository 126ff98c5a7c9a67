package im.lepu.stardecor.home.model;

import java.util.List;

/**
 * One house type with its schemes (element of decoration/moreScheme's answer).
 */
public class MoreScheme {
    private String title;
    private List<SchemeInfo> schemeList;

    public String getTitle() {
        return title;
    }

    public List<SchemeInfo> getSchemeList() {
        return schemeList;
    }
}
