/*
 * Groups four icon records: brand material, professional, meizhong and german seiko, each with its
 * own getter and setter. Any of them is null until it is set, so callers reading a nested field
 * such as getMeizhongIcon().getMeizhongTitle() must check the outer object first.
 */
package im.lepu.stardecor.home.model;

public class Icon {

    private BrandMaterialIcon brandMaterialIcon;
    private ProfessionalIcon professionalIcon;
    private MeizhongIcon meizhongIcon;
    private GermanSeikoIcon germanSeikoIcon;

    public BrandMaterialIcon getBrandMaterialIcon() {
        return brandMaterialIcon;
    }

    public void setBrandMaterialIcon(BrandMaterialIcon brandMaterialIcon) {
        this.brandMaterialIcon = brandMaterialIcon;
    }

    public ProfessionalIcon getProfessionalIcon() {
        return professionalIcon;
    }

    public void setProfessionalIcon(ProfessionalIcon professionalIcon) {
        this.professionalIcon = professionalIcon;
    }

    public MeizhongIcon getMeizhongIcon() {
        return meizhongIcon;
    }

    public void setMeizhongIcon(MeizhongIcon meizhongIcon) {
        this.meizhongIcon = meizhongIcon;
    }

    public GermanSeikoIcon getGermanSeikoIcon() {
        return germanSeikoIcon;
    }

    public void setGermanSeikoIcon(GermanSeikoIcon germanSeikoIcon) {
        this.germanSeikoIcon = germanSeikoIcon;
    }

}
