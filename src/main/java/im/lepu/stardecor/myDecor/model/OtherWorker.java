package im.lepu.stardecor.myDecor.model;

/**
 * A worker the user added beside the four fixed contacts; the id is the server's, kept as text.
 */
public class OtherWorker {
    private String id;
    private String tel;
    private String name;
    private String workType;

    public OtherWorker() {
    }

    public OtherWorker(String id, String tel, String name, String workType) {
        this.id = id;
        this.tel = tel;
        this.name = name;
        this.workType = workType;
    }

    public String getId() {
        return id;
    }

    public String getTel() {
        return tel;
    }

    public String getName() {
        return name;
    }

    public String getWorkType() {
        return workType;
    }
}
